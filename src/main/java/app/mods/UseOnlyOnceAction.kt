package app.mods

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

//used for return at one point
fun UseOnlyOnceAction(flag: AtomicBoolean, onComplete: suspend (File?) -> Unit): suspend (File?) -> Unit = {file -> if(!flag.getAndSet(true)) onComplete(file)}
