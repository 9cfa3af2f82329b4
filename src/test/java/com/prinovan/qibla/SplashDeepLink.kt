package com.prinovan.qibla

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDeepLinkBuilder
import com.prinovan.qibla.ui.activity.MainActivity
import splash.compose.SplashFragmentArgs

/** Test support: MainActivity's intent as the app's notifications build it, a deep link to Splash with its arguments. */
fun splashDeepLink(context: Context, args: SplashFragmentArgs): Intent =
    NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java)
        .setGraph(R.navigation.nav_graph).setDestination(R.id.splashFragment)
        .setArguments(args.toBundle())
        .createTaskStackBuilder().intents.last()
