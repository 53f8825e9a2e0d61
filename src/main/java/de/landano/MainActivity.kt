/*
 * Builds the app's only activity and its Compose UI. The activity gets a MetronomeManager from
 * Hilt and renders LandanoAppUI inside a context whose resources follow the language stored in
 * AppSettings. LandanoAppUI owns the navigation controller, two view models that several
 * destinations share, and the flags for the metronome sheet and the tutorial dialog. Some screens
 * receive these state holders themselves so they can change the flags. The bottom bar shows only
 * on the five top-level routes, and tapping a tab navigates while saving and restoring each tab's
 * back stack.
 */
package de.landano

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dagger.hilt.android.AndroidEntryPoint
import de.landano.ui.Screen
import de.landano.ui.components.MetronomeBottomSheet
import de.landano.ui.components.TutorialDialog
import de.landano.ui.screens.chords.ChordViewModel
import de.landano.ui.screens.sessions.SessionViewModel
import de.landano.ui.theme.BravuraGold
import de.landano.ui.theme.espresso
import de.landano.ui.theme.latte
import de.landano.ui.theme.oatMilk
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import de.landano.util.AppSettings
import de.landano.util.MetronomeManager
import java.util.Locale
import javax.inject.Inject

/**
 * Top-level destinations in bar order. The list also controls whether the bottom bar is visible,
 * because that check tests the current route against every item's route.
 */
internal val bottomNavItems = listOf(
    BottomNavItem(Screen.Repertoire, R.string.nav_repertoire, Icons.Default.MusicNote),
    BottomNavItem(Screen.Sessions, R.string.nav_sessions, Icons.Default.Schedule),
    BottomNavItem(Screen.Lists, R.string.nav_lists, Icons.Default.List),
    BottomNavItem(Screen.Stats, R.string.nav_stats, Icons.Default.BarChart),
    BottomNavItem(Screen.ChordSheets, R.string.nav_chords, Icons.Default.LibraryMusic)
)

/** The single activity: shows [LandanoAppUI] in the language chosen in the settings. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    // Field injection happens inside super.onCreate in the generated Hilt base class, so this is
    // usable only after that call.
    @Inject lateinit var metronomeManager: MetronomeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Replacing LocalContext for the whole tree makes stringResource and other resource
            // lookups below resolve against the localized resources.
            CompositionLocalProvider(LocalContext provides rememberLocalizedContext(AppSettings.language)) {
                LandanoAppUI(metronomeManager)
            }
        }
    }
}

// Wraps the current context so that its resources resolve in the chosen language.
@Composable
private fun rememberLocalizedContext(language: String): Context {
    val base = LocalContext.current
    // Keyed on language and base, so the wrapper is rebuilt only when one of them changes and
    // every other recomposition reuses it.
    return remember(language, base) {
        // Any value other than the four listed names falls back to the first locale of the system
        // configuration, or to Locale.getDefault() when that is null.
        val locale = when (language) {
            "Français" -> Locale.FRENCH
            "Deutsch"  -> Locale.GERMAN
            "English"  -> Locale.ENGLISH
            "Español"  -> Locale("es")
            else       -> Resources.getSystem().configuration.locales[0] ?: Locale.getDefault()
        }
        // Copies the base configuration so that only the locale differs and settings such as
        // density and orientation stay as they are.
        val config = Configuration(base.resources.configuration).also { it.setLocale(locale) }
        // Only the resources of this configuration context are used. Base itself is handed to
        // LocalizedContextWrapper alongside them instead of being replaced by cfgContext.
        val cfgContext = base.createConfigurationContext(config)
        LocalizedContextWrapper(base, cfgContext.resources)
    }
}

/**
 * Root composable. It is the source of navigation state, shared view models and the overlay flags
 * for the whole screen tree.
 */
@Composable
fun LandanoAppUI(metronomeManager: MetronomeManager) {
    val navController   = rememberNavController()
    // Observing the back stack entry as state recomposes the bar whenever navigation changes.
    // Before the graph is set, the entry and therefore currentRoute are null, which hides the bar.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the destination's route pattern, including argument placeholders, not the filled-in
    // path. That is why it can be compared directly with Screen routes.
    val currentRoute    = navBackStackEntry?.destination?.route
    // Both view models are obtained outside NavHost, so they are scoped to the activity rather
    // than to a destination. Each instance is shared by every route it is passed to; for example,
    // Sessions, PieceDetail and PracticeMode all use the same sessionViewModel.
    val sessionViewModel: SessionViewModel = viewModel()
    val chordViewModel:  ChordViewModel    = hiltViewModel()

    // The MutableState object is kept, not just the delegated var, because SessionsComposable
    // receives metronomeState itself and can open the sheet through it.
    val metronomeState = remember { mutableStateOf(false) }
    var showMetronome by metronomeState
    // AppSettings.hasSeenTutorial is read only on first composition. Later changes arrive through
    // tutorialState, which SettingsComposable receives.
    val tutorialState = remember { mutableStateOf(!AppSettings.hasSeenTutorial) }
    var showTutorial  by tutorialState

    // Detail routes such as PieceDetail or Settings match no item, so the bar is hidden there.
    val showBottomBar = bottomNavItems.any { it.screen.route == currentRoute }

    // Both overlays are composed outside the Scaffold and dismiss themselves by clearing their own
    // flag.
    if (showTutorial) TutorialDialog { showTutorial = false }
    if (showMetronome) MetronomeBottomSheet(metronomeManager) { showMetronome = false }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            if (showBottomBar) {
                NavigationBar(containerColor = paperWhite, tonalElevation = 0.dp) {
                    bottomNavItems.forEach { item ->
                        val selected = currentRoute == item.screen.route
                        NavigationBarItem(
                            icon     = { Icon(item.icon, contentDescription = null) },
                            label    = {
                                Text(
                                    stringResource(item.labelRes),
                                    style = if (selected)
                                        MaterialTheme.typography.bodySmall.copy(color = espresso)
                                    else
                                        MaterialTheme.typography.bodySmall
                                )
                            },
                            selected = selected,
                            onClick  = {
                                navController.navigate(item.screen.route) {
                                    // Pops back to the start destination while saving the popped
                                    // stack, so switching tabs never piles up screens. For
                                    // example, Repertoire → PieceDetail → tap Stats leaves
                                    // Repertoire, Stats on the stack, and tapping Repertoire again
                                    // restores PieceDetail. launchSingleTop stops a reselected tab
                                    // from being pushed twice.
                                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                    launchSingleTop = true
                                    restoreState    = true
                                }
                            },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor   = BravuraGold,
                                selectedTextColor   = espresso,
                                indicatorColor      = oatMilk,
                                unselectedIconColor = latte,
                                unselectedTextColor = latte
                            )
                        )
                    }
                }
            }
        },
        containerColor = paperBeige
    ) { innerPadding ->
        NavHost(
            navController      = navController,
            startDestination   = Screen.Repertoire.route,
            modifier           = Modifier.padding(innerPadding)
        ) {
            composable(Screen.Repertoire.route) {
                // The second argument is the callback that opens the metronome sheet from this
                // screen.
                RepertoireRoute(navController) { showMetronome = true }
            }
            composable(Screen.Sessions.route) {
                SessionsComposable(navController, sessionViewModel, metronomeState)
            }
            composable(Screen.Lists.route) {
                ListsComposable(navController)
            }
            composable(Screen.Stats.route) {
                StatsRoute()
            }
            composable(Screen.ChordSheets.route) {
                with(ChordSheetsRoute(chordViewModel, navController)) { invoke(it) }
            }
            composable(
                Screen.PieceDetail.route,
                arguments = listOf(navArgument("pieceId") { type = NavType.LongType })
            ) {
                with(PieceDetailRoute(navController, sessionViewModel)) { invoke(it) }
            }
            composable(
                Screen.AddEditPiece.route,
                arguments = listOf(navArgument("pieceId") { type = NavType.LongType; defaultValue = -1L })
            ) {
                with(AddEditPieceRoute(navController)) { invoke(it) }
            }
            composable(Screen.AddSession.route) {
                with(AddSessionRoute(navController)) { invoke(it) }
            }
            composable(
                Screen.ListDetail.route,
                arguments = listOf(navArgument("listId") { type = NavType.LongType })
            ) {
                ListDetailRoute(navController)
            }
            // Shares sessionViewModel and the injected metronomeManager with the other session
            // screens.
            composable(Screen.PracticeMode.route) {
                PracticeModeRoute(sessionViewModel, metronomeManager, navController)
            }
            composable(Screen.Settings.route) {
                // Receives tutorialState so that Settings can show the tutorial dialog again.
                SettingsComposable(navController, tutorialState)
            }
            composable(
                Screen.ChordSheetDetail.route,
                arguments = listOf(
                    navArgument("type") { type = NavType.StringType },
                    navArgument("id")   { type = NavType.StringType }
                )
            ) {
                // The back stack entry is passed on so the screen can read its type and id string
                // arguments.
                ChordSheetDetailComposable(chordViewModel, navController, it)
            }
            // UgImport and ManualEntry work on the same chordViewModel as the chord sheet list and
            // detail, so their changes reach those screens without reloading.
            composable(Screen.UgImport.route) {
                UgImportComposable(chordViewModel, navController)
            }
            composable(Screen.ManualEntry.route) {
                ManualEntryComposable(chordViewModel, navController)
            }
        }
    }
}
