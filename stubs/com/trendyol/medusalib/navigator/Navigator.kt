// Stand-in for medusa's Navigator interface (com.trendyol:medusa, not served by Maven Central): the
// navigator members the app calls and its tab-changed listener. See MultipleStackNavigator.kt.
package com.trendyol.medusalib.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment

interface Navigator {

    fun initialize(savedState: Bundle?)

    fun switchTab(tabIndex: Int)

    fun canGoBack(): Boolean

    fun goBack()

    fun getCurrentFragment(): Fragment?

    fun onSaveInstanceState(outState: Bundle)

    interface NavigatorListener {
        fun onTabChanged(tabIndex: Int)
    }
}
