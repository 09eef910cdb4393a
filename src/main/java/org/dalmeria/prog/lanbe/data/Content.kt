/*
 * Gson fills these classes field by field from the server's JSON. ArrayContent exists so the list
 * type has a concrete generic superclass that a TypeToken can read.
 */
package org.dalmeria.prog.lanbe.data

// One entry of the content server's list; favorite is kept on the device, not read from the JSON.
class Content(val id: Int, val title: Rendered, val text: Rendered, val downloadable: Downloadable) {
    /**
     * Gson skips transient fields, so a parsed entry is never a favorite until RemoteConfig marks
     * it.
     */
    @Transient
    var favorite: Boolean = false
}

class Rendered(val rendered: String)

class Downloadable(val download_files: List<ContentFile>)

class ContentFile(val name: String, val url: String?)

class ArrayContent : ArrayList<Content>()
