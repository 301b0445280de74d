package jp.garrivan.papaikuji.ext

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Sets up the bottom navigation with one tab per graph of [navGraphIds] (menu item id = graph id),
 * in the NavHostFragment of [containerId]; each tab keeps its own back stack.
 * A deep link in [intent] (the activity's) is followed when the graph is set.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    onNavDestinationSelectedListener: NavController.OnDestinationChangedListener
): LiveData<NavController> {
    val navHostFragment = fragmentManager.findFragmentById(containerId) as NavHostFragment?
        ?: NavHostFragment().also {
            fragmentManager.beginTransaction()
                .add(containerId, it)
                .setPrimaryNavigationFragment(it)
                .commitNow()
        }
    val navController = navHostFragment.navController

    val graphs = navGraphIds.map { navController.navInflater.inflate(it) }
    val rootGraph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
    rootGraph.addDestinations(graphs)
    rootGraph.setStartDestination(graphs.first().id)
    navController.graph = rootGraph

    navController.addOnDestinationChangedListener(onNavDestinationSelectedListener)
    NavigationUI.setupWithNavController(this, navController)

    return MutableLiveData(navController)
}
