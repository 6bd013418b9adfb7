// Stand-in for the piracychecker library's licence screen, shown when the licence is refused; no registry this build uses serves that library.
package com.github.javiersantos.piracychecker.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirevo.app.R

class LicenseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license)
        findViewById<TextView>(R.id.licenceMessageTextView).text = getString(R.string.licence_refused_message, getAppName())
    }
}
