/*
 * Builds the app's shared objects once and hands them to whoever asks. Databases, stores and
 * repositories are lazy properties, created on first use and then reused by every caller. The
 * instances map turns a requested class into one of these objects, and viewModelFactory uses that
 * map to fill ViewModel constructors through reflection. The inject, bind and attach overrides,
 * reached through the implemented interfaces, write the shared objects into fields of the app, its
 * receivers and its fragments. Every fragment injector goes through inject(BaseComposeFragment),
 * and some then set extra fields. Objects built inside a map lambda or an injector, rather than in
 * a lazy property, are new on each call.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.Room
import app.download.FileApi
import app.coroutine.ExclusiveNotificationReceiverInjector
import app.coroutine.PrayerTimesReceiverInjector
import app.coroutine.UpcomingPrayerTimesReceiverInjector
import app.inspiration.CompassStore
import app.inspiration.FeatureVisitedStore
import app.inspiration.InspirationCache
import app.inspiration.LocationStore
import app.inspiration.QuranPreferences
import app.inspiration.RemoteConfigStore
import app.inspiration.SettingsStore
import app.inspiration.TasbihStore
import app.inspiration.TranslationPreferences
import app.provider.RepositoryProvider
import app.sessionstart.SessionStartEntryPoint
import app.share.PrayerTimesShare
import com.prinovan.qibla.data.database.customcompass.CustomCompassDatabase
import com.prinovan.qibla.data.database.khatam.KhatamDatabase
import com.prinovan.qibla.data.database.prayertimesconfig.PrayerTimesConfigDatabase
import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.FeatureVisitedRepository
import com.prinovan.qibla.data.repository.InspirationRepository
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.data.repository.LocationRepository
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.data.repository.QuranTranslationRepository
import com.prinovan.qibla.data.repository.RemoteConfigRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.data.repository.TasbihRepository
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.platform.receiver.ExclusiveNotificationReceiver
import com.prinovan.qibla.platform.receiver.PrayerTimesReceiver
import com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.sessionstart.SessionStartFragment
import com.prinovan.qibla.ui.screen.splash.SplashFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import prideno.PrideNoComponent
import retrofit2.Retrofit
import app.share.ShareInspirationUseCase
import broadcastinjection.BroadcastPlayerFragment_GeneratedInjector
import com.prinovan.qibla.ui.screen.home.boardcast.BroadcastPlayerFragment
import com.prinovan.qibla.ui.screen.home.bridelio.BrideLioFragment
import favouriteinjection.BrideLioFragment_GeneratedInjector
import azkarinjection.AzkarFragment_GeneratedInjector
import com.prinovan.qibla.ui.screen.home.azkar.AzkarFragment
import com.prinovan.qibla.ui.screen.home.duas.DuasFragment
import com.prinovan.qibla.ui.screen.home.kalimas.KalimasFragment
import com.prinovan.qibla.ui.screen.home.kalimas.KalimasFragment_GeneratedInjector
import com.prinovan.qibla.ui.screen.home.names.NamesOfAllahFragment
import com.prinovan.qibla.ui.screen.home.names.NamesOfAllahFragment_GeneratedInjector
import com.prinovan.qibla.ui.screen.home.tasbih.ChangeDhikrFragment
import com.prinovan.qibla.ui.screen.home.tasbih.ChangeDhikrFragment_GeneratedInjector
import com.prinovan.qibla.ui.screen.home.tasbih.TasbihFragment
import com.prinovan.qibla.ui.screen.home.tasbih.TasbihFragment_GeneratedInjector
import duasinjection.DuasFragment_GeneratedInjector
import splash.compose.SplashFragmentHost
import ui.base.BaseComposeFragment

/**
 * The app's one component: it creates each database, store and repository once, on first use,
 * implements the injectors that the *Base classes cast it to, and creates ViewModels by handing
 * each constructor parameter the instance of its type.
 */
class AppComponent(private val app: App) : GeneratedComponent, RepositoryProvider,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, PrideNoComponent, prideno.PrayerTimesAlertComponent,
    PrayerTimesReceiverInjector, UpcomingPrayerTimesReceiverInjector,
    ExclusiveNotificationReceiverInjector, SessionStartEntryPoint, SplashFragmentHost,
    // Area F: the prayer-time screens' injectors.
    app.prayer2.PrayerTimesEntryPoint, app.alarm.PrayerTimesAlarmSettingsInjector,
    app.settings.PrayerTimesSettingsFragmentListener, prayer.method.PrayerMethodSettingsFragmentListener,
    // Area C: home.
    BrideLioFragment_GeneratedInjector, BroadcastPlayerFragment_GeneratedInjector,
    com.prinovan.qibla.ui.screen.home.home.HomeFragment_GeneratedInjector,
    // Area G: devotional tools.
    TasbihFragment_GeneratedInjector, ChangeDhikrFragment_GeneratedInjector,
    AzkarFragment_GeneratedInjector, DuasFragment_GeneratedInjector,
    NamesOfAllahFragment_GeneratedInjector, KalimasFragment_GeneratedInjector,
    // Area H: calendar and settings.
    calendar.CalendarComponent, app.settings.SettingsFragmentListener,
    app.settings.CompassSettingsFragmentListener, app.settings.LanguageSettingsFragmentListener,
    // Area K: the compass screens.
    app.compass.CompassFragmentListener, app.ui.compass.CompassCustomInjector,
    compassmapinjection.CompassMapFragment_GeneratedInjector,
    compassstyleinjection.CompassStyleFragment_GeneratedInjector,
    // Area P: the paywalls.
    com.prinovan.qibla.ui.screen.iap.DirectStoreFragment_GeneratedInjector,
    com.prinovan.qibla.ui.screen.iap.ManageIAPFragment_GeneratedInjector,
    // Area I: the Immerse set-up screens and the Khatam screens.
    app.immerse.ImmerseFragmentInjector, app.immerse.ImmerseSelectSurahFragmentInjector,
    app.immerse.ImmerseSelectAyahFragmentInjector, app.khatam.home.KhatamHomeEntryPoint,
    quran.khatam.create.CreateKhatamEntryPoint, selnotro.SelnoTroEntryPoint,
    // Area Q: the Quran reader and Quran settings screens.
    app.quran.player.QuranReadListener, app.quran.translation.QuranSettingsInjector,
    app.quran.translation.QuranTranslationSettingsInjector,
    // Quran home and Immerse Now, which joined after their areas merged.
    app.quran.home.QuranEntryPoint, app.immerse.ImmerseNowFragmentInjector,
    com.prinovan.qibla.ui.screen.iap.StoreFragment_GeneratedInjector,
    com.prinovan.qibla.ui.screen.iap.ExclusiveStoreFragment_GeneratedInjector,
    com.prinovan.qibla.ui.screen.iap.ExclusiveStore2Fragment_GeneratedInjector {

    // One SettingsStore serves both settingsRepository and the QuranPreferences behind
    // quranRepository, so both work through the same object. Kotlin's lazy is synchronized by
    // default, so a first use from several threads at once still builds a single instance.
    private val settingsStore by lazy { SettingsStore(app) }
    // Room's build() does not open the file yet; the database named here is opened on first
    // access. Renaming a file makes the app start from a new, empty database under that name.
    private val khatamDatabase by lazy {
        Room.databaseBuilder(app, KhatamDatabase::class.java, "khatam.db").build()
    }
    private val customCompassDatabase by lazy {
        Room.databaseBuilder(app, CustomCompassDatabase::class.java, "custom_compass.db").build()
    }
    private val prayerTimesConfigDatabase by lazy {
        Room.databaseBuilder(app, PrayerTimesConfigDatabase::class.java, "prayer_times_config.db").build()
    }

    /** Translations are fetched by their full address; the base only has to be a valid one. */
    private val fileApi: FileApi by lazy {
        // A set system property overrides the default base. Retrofit rejects a base whose path
        // does not end in a slash, so any override must keep one. create builds the FileApi
        // implementation from its annotated interface.
        Retrofit.Builder()
            .baseUrl(System.getProperty("qibla.download.baseUrl", "http://localhost/"))
            .build()
            .create(FileApi::class.java)
    }

    // Repositories reached through RepositoryProvider are overrides; the rest are plain public
    // properties used by the injectors and the instances map. Each lazy chain builds its
    // dependencies first: the first read of prayerTimeRepository, for example, also creates
    // settingsRepository and its store.
    override val settingsRepository by lazy { SettingsRepository(settingsStore) }
    override val prayerTimeRepository by lazy { PrayerTimesRepository(settingsRepository) }
    // The LocationStore is built inside this lazy block, so it belongs to this one repository and
    // nothing else here can reach it.
    override val locationRepository by lazy { LocationRepository(LocationStore(app)) }
    override val customCompassRepository by lazy {
        CustomCompassRepository(customCompassDatabase, CompassStore(app))
    }
    override val khatamRepository by lazy { KhatamRepository(khatamDatabase) }
    // quranRepository reuses the settingsStore above instead of creating a second SettingsStore.
    override val quranRepository by lazy {
        QuranPreferencesRepository(QuranPreferences(app, settingsStore))
    }
    override val featureVisitedRepository by lazy {
        FeatureVisitedRepository(FeatureVisitedStore(app))
    }
    val quranTranslationRepository by lazy {
        QuranTranslationRepository(app, TranslationPreferences(app), fileApi)
    }
    // The first read of muslimDataRepository also creates quranTranslationRepository, and with it
    // the translation preferences and fileApi. Both therefore share a single translation
    // repository.
    override val muslimDataRepository by lazy {
        MuslimDataRepository(app, quranTranslationRepository)
    }
    val remoteConfigRepository by lazy { RemoteConfigRepository(RemoteConfigStore(app)) }
    val tasbihRepository by lazy { TasbihRepository(TasbihStore(app)) }
    val inspirationRepository by lazy { InspirationRepository(InspirationCache(app)) }
    val prayerTimesConfigRepository by lazy {
        PrayerTimesConfigRepository(prayerTimesConfigDatabase)
    }

    // Keys are exact classes. A constructor parameter declared as a supertype, such as Application
    // instead of App, finds no entry. Each value is a lambda, so building the map creates nothing;
    // a repository is made only when its lambda first runs. ShareInspirationUseCase is not shared:
    // its lambda builds a new one on every lookup.
    private val instances: Map<Class<*>, () -> Any> = mapOf(
        App::class.java to { app },
        SettingsRepository::class.java to { settingsRepository },
        PrayerTimesRepository::class.java to { prayerTimeRepository },
        LocationRepository::class.java to { locationRepository },
        CustomCompassRepository::class.java to { customCompassRepository },
        KhatamRepository::class.java to { khatamRepository },
        QuranPreferencesRepository::class.java to { quranRepository },
        FeatureVisitedRepository::class.java to { featureVisitedRepository },
        QuranTranslationRepository::class.java to { quranTranslationRepository },
        MuslimDataRepository::class.java to { muslimDataRepository },
        RemoteConfigRepository::class.java to { remoteConfigRepository },
        TasbihRepository::class.java to { tasbihRepository },
        InspirationRepository::class.java to { inspirationRepository },
        PrayerTimesConfigRepository::class.java to { prayerTimesConfigRepository },
        ShareInspirationUseCase::class.java to { ShareInspirationUseCase(app) },
    )

    /** Creates any ViewModel from the instances above and the screen's SavedStateHandle. */
    val viewModelFactory = object : ViewModelProvider.Factory {
        // ViewModelProvider calls this only when its store holds no ViewModel of this class, so
        // each created model lives as long as that store.
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // The constructor with the most parameters is used. For example, a model that declares
            // both () and (SavedStateHandle, TasbihRepository) is built with the second. On a tie,
            // the constructor that declaredConstructors lists first wins, and that array has no
            // fixed order.
            val constructor = modelClass.declaredConstructors.maxBy { it.parameterCount }
            // This lets a private or internal constructor be called through reflection.
            constructor.isAccessible = true
            // Parameters are resolved one by one in declared order, so the argument list lines up
            // with the constructor's signature.
            val arguments = constructor.parameterTypes.map { type ->
                if (type == SavedStateHandle::class.java) {
                    // The handle is built from the extras, which carry the owning screen's saved
                    // state and arguments. SavedStateHandle is not in the instances map, so this
                    // is the only way a model receives one.
                    extras.createSavedStateHandle()
                } else {
                    // Every other parameter type must be a key of instances; otherwise creation
                    // stops here with instance()'s error.
                    instance(type)
                }
            }
            // newInstance wraps any exception thrown by the model's constructor in
            // InvocationTargetException. cast checks that the created object is a T before it is
            // returned.
            return modelClass.cast(constructor.newInstance(*arguments.toTypedArray()))!!
        }
    }

    // Running the stored lambda creates a lazy repository on its first lookup. A class missing
    // from the map throws IllegalStateException with the class name, and viewModelFactory surfaces
    // that error.
    fun instance(type: Class<*>): Any =
        instances[type]?.invoke() ?: error("AppComponent has no instance of ${type.name}")

    // Reading these two properties builds both repositories, together with their stores, during
    // application start-up.
    fun inject(app: App) {
        app.locationRepository = locationRepository
        app.remoteConfigRepository = remoteConfigRepository
    }

    override fun inject(activity: MainActivity) {
    }

    override fun inject(activity: com.prinovan.qibla.ui.activity.PrayerTimesAlertActivity) {
    }

    // Both prayer receivers get the same configuration and settings repository instances that the
    // screens and ViewModels receive.
    override fun inject(receiver: PrayerTimesReceiver) {
        receiver.prayerTimesConfigRepository = prayerTimesConfigRepository
        receiver.settingsRepository = settingsRepository
    }

    // Same two shared instances as the receiver above.
    override fun inject(receiver: UpcomingPrayerTimesReceiver) {
        receiver.prayerTimesConfigRepository = prayerTimesConfigRepository
        receiver.settingsRepository = settingsRepository
    }

    // This receiver is given only the settings repository.
    override fun inject(receiver: ExclusiveNotificationReceiver) {
        receiver.settingsRepository = settingsRepository
    }

    // The cast selects the inject(BaseComposeFragment) overload. Without it, an override that
    // takes a more specific fragment type, such as inject(PrayerTimesFragment) below, would
    // resolve to itself and recurse without end.
    override fun inject(fragment: SessionStartFragment) = inject(fragment as BaseComposeFragment)

    /** Fills BaseComposeFragment's fields; each fragment injector of a BaseComposeFragment calls it. */
    fun inject(fragment: BaseComposeFragment) {
        // Every injected fragment receives these same two instances; dataRepository gets the
        // feature-visited repository.
        fragment.settingsRepository = settingsRepository
        fragment.dataRepository = featureVisitedRepository
    }

    // The splash screen gets only BaseComposeFragment's fields, through its host interface.
    override fun attach(splashFragment: SplashFragment) = inject(splashFragment as BaseComposeFragment)

    // An empty set leaves Hilt's getContext-fix flag unset, so Hilt applies its default.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // Area F: the prayer screens get BaseComposeFragment's fields, the prayer times screen also
    // its share helper; their ViewModels come from viewModelFactory.
    override fun inject(fragment: com.prinovan.qibla.ui.screen.prayertimes.prayertimes.PrayerTimesFragment) {
        inject(fragment as BaseComposeFragment)
        // A new PrayerTimesShare is built on each call, so every injected fragment gets its own
        // rather than a shared one.
        fragment.sharePrayerTime = PrayerTimesShare(app)
    }

    override fun inject(fragment: com.prinovan.qibla.ui.screen.prayertimes.alarmsettings.PrayerTimesAlarmSettingsFragment) {
        inject(fragment as BaseComposeFragment)
    }

    override fun bind(fragment: com.prinovan.qibla.ui.screen.settings.PrayerTimesSettingsFragment) {
        inject(fragment as BaseComposeFragment)
    }

    override fun bind(fragment: com.prinovan.qibla.ui.screen.settings.prayermethod.PrayerMethodSettingsFragment) {
        inject(fragment as BaseComposeFragment)
    }

    override fun injectBrideLioFragment(fragment: BrideLioFragment) = inject(fragment as BaseComposeFragment)

    override fun injectBroadcastPlayerFragment(fragment: BroadcastPlayerFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectTasbihFragment(fragment: TasbihFragment) = inject(fragment as BaseComposeFragment)

    override fun injectChangeDhikrFragment(fragment: ChangeDhikrFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectAzkarFragment(fragment: AzkarFragment) {
        inject(fragment as BaseComposeFragment)
        // Azkar and Duas also receive the shared MuslimDataRepository, set after the base fields.
        fragment.muslimDataRepository = muslimDataRepository
    }

    override fun injectDuasFragment(fragment: DuasFragment) {
        inject(fragment as BaseComposeFragment)
        fragment.muslimDataRepository = muslimDataRepository
    }

    override fun injectNamesOfAllahFragment(fragment: NamesOfAllahFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectKalimasFragment(fragment: KalimasFragment) = inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.calendar.CalendarFragment) =
        inject(fragment as BaseComposeFragment)

    override fun bind(fragment: com.prinovan.qibla.ui.screen.settings.SettingsFragment) =
        inject(fragment as BaseComposeFragment)

    override fun bind(fragment: com.prinovan.qibla.ui.screen.settings.CompassSettingsFragment) =
        inject(fragment as BaseComposeFragment)

    override fun bind(fragment: com.prinovan.qibla.ui.screen.settings.LanguageSettingsFragment) =
        inject(fragment as BaseComposeFragment)

    // Area K: the compass screens get BaseComposeFragment's fields, the compass tab also the
    // prayer times of its place card; their ViewModels come from viewModelFactory.
    override fun bind(fragment: com.prinovan.qibla.ui.screen.compass.compass.CompassFragment) {
        inject(fragment as BaseComposeFragment)
        // This is the same lazily built PrayerTimesRepository that the ViewModels receive, created
        // on top of settingsRepository.
        fragment.prayerTimesRepository = prayerTimeRepository
    }

    override fun injectInto(fragment: com.prinovan.qibla.ui.screen.compass.compasscustom.CompassCustomFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectCompassMapFragment(fragment: com.prinovan.qibla.ui.screen.compass.compassmap.CompassMapFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectCompassStyleFragment(fragment: com.prinovan.qibla.ui.screen.compass.compassstyle.CompassStyleFragment) =
        inject(fragment as BaseComposeFragment)

    // Area P: the paywalls get BaseComposeFragment's fields.
    override fun injectDirectStoreFragment(fragment: com.prinovan.qibla.ui.screen.iap.DirectStoreFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectManageIAPFragment(fragment: com.prinovan.qibla.ui.screen.iap.ManageIAPFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectStoreFragment(fragment: com.prinovan.qibla.ui.screen.iap.StoreFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectExclusiveStoreFragment(fragment: com.prinovan.qibla.ui.screen.iap.ExclusiveStoreFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectExclusiveStore2Fragment(fragment: com.prinovan.qibla.ui.screen.iap.ExclusiveStore2Fragment) =
        inject(fragment as BaseComposeFragment)

    // Area C: the home screen gets BaseComposeFragment's fields; its ViewModels come from
    // viewModelFactory.
    override fun injectHomeFragment(fragment: com.prinovan.qibla.ui.screen.home.home.HomeFragment) =
        inject(fragment as BaseComposeFragment)

    // Area I: the Immerse set-up and Khatam screens get BaseComposeFragment's fields; their
    // ViewModels come from viewModelFactory.
    override fun inject(fragment: com.prinovan.qibla.ui.screen.immerse.ImmerseFragment) =
        inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.immerse.ImmerseSelectSurahFragment) =
        inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.immerse.ImmerseSelectAyahFragment) =
        inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.quran.khatam.home.KhatamHomeFragment) =
        inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.quran.khatam.create.CreateKhatamFragment) =
        inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.quran.khatam.history.SelnoTroFragment) =
        inject(fragment as BaseComposeFragment)
    // Area Q: the Quran reader and Quran settings screens get BaseComposeFragment's fields, the
    // translation screen also the translation repository; their ViewModels come from viewModelFactory.
    override fun attachFragment(quranReadFragment: com.prinovan.qibla.ui.screen.quran.read.QuranReadFragment) =
        inject(quranReadFragment as BaseComposeFragment)

    override fun injectInto(fragment: com.prinovan.qibla.ui.screen.settings.quran.QuranSettingsFragment) =
        inject(fragment as BaseComposeFragment)

    override fun injectInto(fragment: com.prinovan.qibla.ui.screen.settings.quran.QuranTranslationSettingsFragment) {
        inject(fragment as BaseComposeFragment)
        // The fragment and MuslimDataRepository hold the same QuranTranslationRepository instance.
        fragment.quranTranslationRepository = quranTranslationRepository
    }

    // Quran home and Immerse Now get BaseComposeFragment's fields; their ViewModels come from
    // viewModelFactory.
    override fun inject(fragment: com.prinovan.qibla.ui.screen.quran.home.QuranFragment) =
        inject(fragment as BaseComposeFragment)

    override fun inject(fragment: com.prinovan.qibla.ui.screen.immerse.ImmerseNowFragment) =
        inject(fragment as BaseComposeFragment)
}
