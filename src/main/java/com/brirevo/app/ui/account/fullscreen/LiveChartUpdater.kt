package com.brirevo.app.ui.account.fullscreen

import com.github.mikephil.charting.data.Entry

/* Helper callback bridge */
class LiveChartUpdater(activity: FullscreenActivity) :
    Function1<List<Entry>, Unit> by { entries: List<Entry> ->
        activity.replaceChartEntries(entries)
    }
