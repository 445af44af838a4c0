/*
 * Creates a drawer toggle for any AppCompatActivity by building a new WebActivityComponent from
 * the app component and an ActivityModule for that activity, then returning its navigation
 * delegate. The activity's application must be App, or the cast throws.
 */
package no.dravanor.loyaltyapp.app.di.module

import androidx.appcompat.app.AppCompatActivity
import app.navigation.drawer.NavigationDrawerToggle
import app.navigation.drawer.NavigationToggleFactory
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.app.di.ActivityModule
import no.dravanor.loyaltyapp.app.di.web.WebActivityComponent

internal object NavigationToggleFactoryImpl: NavigationToggleFactory {
	override fun create(appCompatActivity: AppCompatActivity): NavigationDrawerToggle {
		return WebActivityComponent.builder()
			.appComponent((appCompatActivity.application as App).component)
			.activityModule(ActivityModule(appCompatActivity))
			.build().getNavigationDelegate()
	}
}
