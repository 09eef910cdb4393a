// Stand-ins for the renamed kotlinx.coroutines job types: c1_2 a CompletableJob, e1_2 their
// supertype, z0_2 a child job. Each hands on to a real kotlinx Job.
package f7

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

interface e1_2 : Job {
    fun F(): d7.j_2<z0_2> = object : d7.j_2<z0_2> {
        override fun iterator() = children.map { z0_2(it) }.iterator()
    }

    fun C(cause: CancellationException?) = cancel(cause)
}

class z0_2(job: Job) : e1_2, Job by job

class c1_2(job: CompletableJob) : e1_2, CompletableJob by job {
    constructor() : this(Job())
}
