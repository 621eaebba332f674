// Stand-in for medusa's TransitionAnimationType (com.trendyol:medusa, not served by Maven Central):
// the one transition the app asks for. See ../MultipleStackNavigator.kt.
package com.trendyol.medusalib.navigator.transitionanimation

enum class TransitionAnimationType { FADE_IN_OUT }
