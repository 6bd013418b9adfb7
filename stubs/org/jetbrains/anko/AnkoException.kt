// Stand-in for Anko's AnkoException (Anko is not served by any registry here): the exception
// that app/bundle/Bundle.kt throws for a value a Bundle cannot hold.
package org.jetbrains.anko

class AnkoException(message: String = "") : RuntimeException(message)
