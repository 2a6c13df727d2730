package app.di2.viewmodels

import androidx.room.Room
import app.date.DateConverter
import app.di2.ViewModelGraph
import app.json.adapters.AudioImageAdapters
import app.json.adapters.ImageListAdapter
import app.json.adapters.IntegerListAdapter
import app.json.adapters.OverridesAdapter
import app.json.adapters.QnaAdapter
import app.json.adapters.SpeakerListAdapter
import app.json.adapters.StringListAdapter
import app.json.adapters.SymeZaDataAdapter
import app.json.adapters.VideoSourceListAdapter
import app.ranges2.RangeTable
import app.recommender.RecommenderMetadataConverter
import com.priraro.liskov.core.database.AppDatabase
import com.squareup.moshi.Moshi

/**
 * The app database (mobile-liskov.db), as the app's database module opens it: Room's builder over
 * AppDatabase_Impl with the manual migrations of RangeTable (the other steps are the database's
 * own) and one instance of each type converter that its DAOs read, all on the graph's Moshi. Its
 * DAOs come from its accessors (`get<AppDatabase>().podcastDao()`).
 */
internal fun ViewModelGraph.databaseViewModels() {
    single<AppDatabase> {
        val moshi = get<Moshi>()
        Room.databaseBuilder(application, AppDatabase::class.java, "mobile-liskov.db")
            .addMigrations(
                RangeTable.range1, RangeTable.range2, RangeTable.range3, RangeTable.range4, RangeTable.range5,
                RangeTable.range6, RangeTable.range7, RangeTable.range8, RangeTable.range9, RangeTable.range10,
                RangeTable.range11, RangeTable.range12, RangeTable.range13, RangeTable.range14, RangeTable.range15,
                RangeTable.range16, RangeTable.range17, RangeTable.range18, RangeTable.range19,
            )
            .addTypeConverter(DateConverter())
            .addTypeConverter(AudioImageAdapters(moshi))
            .addTypeConverter(StringListAdapter(moshi))
            .addTypeConverter(VideoSourceListAdapter(moshi))
            .addTypeConverter(ImageListAdapter(moshi))
            .addTypeConverter(OverridesAdapter(moshi))
            .addTypeConverter(SpeakerListAdapter(moshi))
            .addTypeConverter(IntegerListAdapter(moshi))
            .addTypeConverter(QnaAdapter(moshi))
            .addTypeConverter(SymeZaDataAdapter(moshi))
            .addTypeConverter(RecommenderMetadataConverter(moshi))
            .build()
    }
}
