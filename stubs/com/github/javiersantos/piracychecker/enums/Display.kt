// Stand-in for the piracychecker library's Display (how a refused licence is shown); no registry this build uses serves that library.
package com.github.javiersantos.piracychecker.enums

/**
 * Lacks the library's DIALOG.
 */
enum class Display {
    ACTIVITY
}
