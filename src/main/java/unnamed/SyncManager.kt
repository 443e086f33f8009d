package unnamed

import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.database.AppDatabase

/** The graph's sync singleton over the offline database and the settings; the screens only hold it. */
class SyncManager(val database: AppDatabase, val appSettingsData: AppSettingsData)
