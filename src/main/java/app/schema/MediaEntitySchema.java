package app.schema;

import com.elrelor.android.model.boxstore.LastMediaInfoEntity_;
import com.elrelor.android.model.boxstore.LibVideoPlayRecordEntity_;
import com.elrelor.android.model.boxstore.PlayProgressStore_;
import com.elrelor.android.model.boxstore.SearchHistoryTags_;
import com.elrelor.android.model.boxstore.VideoPlayRecordEntity_;
import com.elrelor.android.model.boxstore.available.AvailableMediaEntity_;
import com.elrelor.android.model.boxstore.available.AvailableMediasEntity_;
import com.elrelor.android.model.boxstore.course.CatalogMediaEntity_;
import com.elrelor.android.model.boxstore.course.CourseMediaEntity_;
import com.elrelor.android.model.boxstore.course.PartMediaEntity_;
import com.elrelor.android.model.boxstore.media.MediaDataEntity_;

import ei.f;
import io.objectbox.ModelBuilder;

/**
 * Builds the entity model (entities, properties, ids and uids) for the local store.
 */
public class MediaEntitySchema {
    public static void defineAvailableMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {
            entityBuilder = eManger.c("AvailableMediaEntity");
            // The second call repeats the pair of property 22, the highest property number here.
            // Every entity in this class keeps that match, so a new property takes the next
            // number, and this call must be updated to repeat it.
            entityBuilder.e(1, 9174288465928964016L)
                    .f(22, 6115830569957745086L);
            {
                final int firstPropertyId = 1;
                // All define methods pass 1 here. In most entities 1 is also the number of the
                // first property ("id" or courseId).
                entityBuilder.d(firstPropertyId);
            }
            entityBuilder.g("id", 6)
                    .e(1, 4847236513578885392L).c(1);
            entityBuilder.g("title", 9)
                    .e(2, 8022234017928231192L);
            entityBuilder.g("backgroundImg", 9)
                    .e(3, 7041947134785027290L);
            entityBuilder.g("smallBackgroundImg", 9)
                    .e(4, 7054226493848570492L);
            entityBuilder.g("author", 9)
                    .e(5, 5684168165851718320L);
            entityBuilder.g("updateTime", 9)
                    .e(6, 1533371782344072686L);
            entityBuilder.g("readingCount", 9)
                    .e(7, 36367475712164757L);
            entityBuilder.g("collectionCount", 5)
                    .e(8, 5569832819001367240L);
            entityBuilder.g("createdAt", 9)
                    .e(9, 839905447664011478L);
            entityBuilder.g("onlineDate", 9)
                    .e(10, 5397455425080094728L);
            entityBuilder.g("contentTypeTrans", 9)
                    .e(11, 2340674887303506312L);
            entityBuilder.g("onlineDateWeek", 9)
                    .e(12, 7295188878066280436L);
            entityBuilder.g("onlineDateTrans", 9)
                    .e(13, 5846422181038666451L);
            entityBuilder.g("timeFormat", 9)
                    .e(14, 6290613790580657968L);
            entityBuilder.g("mediaSize", 9)
                    .e(15, 1996732354475967250L);
            entityBuilder.g("mediaDuration", 9)
                    .e(16, 8157662378952673157L);
            entityBuilder.g("mediaKeyFullUrl", 9)
                    .e(17, 3290589512836329155L);
            entityBuilder.g("createYmdPoint", 9)
                    .e(18, 6017039858218912745L);
            entityBuilder.g("availableTypeId", 9)
                    .e(19, 5368363296780988695L);
            entityBuilder.g("availableId", 9)
                    .e(20, 2266751691057718589L);
            entityBuilder.g("availableTypeName", 9)
                    .e(21, 4075099453177328970L);
            // The target name must equal a name passed to eManger.c in another define method in
            // this model. Here that is defineAvailableMediasEntity. The pair in the last call is
            // number 1 of the 1 to 5 sequence capped in buildModelBytes.
            entityBuilder.i("mediasId", "AvailableMediasEntity", "medias", 11)
                    .e(22, 6115830569957745086L).c(1544)
                    .f(1, 1501383287284330600L);
        }
        // Every define method makes this call exactly once, after all of its properties.
        entityBuilder.c();
    }

    public static void defineAvailableMediasEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            // This entity has only the "id" property, so its second call repeats that property's
            // pair (1, ...).
            entityBuilder = eManger.c("AvailableMediasEntity");
            entityBuilder.e(2, 6077577453598833302L)
                    .f(1, 3894092896251387202L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            entityBuilder.g("id", 6)
                    .e(1, 3894092896251387202L).c(1);


        }
        entityBuilder.c();
    }

    public static void defineCatalogMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("CatalogMediaEntity");
            entityBuilder.e(3, 36884363471120834L)
                    .f(5, 4697748351394381162L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            entityBuilder.g("id", 6)
                    .e(1, 2054681816830916625L).c(1);
            entityBuilder.g("catalogId", 9)
                    .e(2, 6499493913134968054L);
            entityBuilder.g("catalogName", 9)
                    .e(3, 4428218860844424740L);
            entityBuilder.g("catalogNumber", 9)
                    .e(4, 3178763155022336579L);
            // The target CourseMediaEntity must stay defined under that exact name. The last pair
            // is number 2 of the 1 to 5 sequence.
            entityBuilder.i("catalogsId", "CourseMediaEntity", "catalogs", 11)
                    .e(5, 4697748351394381162L).c(1544)
                    .f(2, 2639498622902187630L);

        }
        entityBuilder.c();
    }

    public static void defineCourseMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            // As with AvailableMediasEntity, the only property is "id", and the second call
            // repeats its pair.
            entityBuilder = eManger.c("CourseMediaEntity");
            entityBuilder.e(4, 3088855724214876573L)
                    .f(1, 7444684200687116201L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            entityBuilder.g("id", 6)
                    .e(1, 7444684200687116201L).c(1);


        }
        entityBuilder.c();
    }

    public static void defineLastMediaInfoEntity(ModelBuilder eManger) {

        final ModelBuilder.a_2 entityBuilder;
        {
            entityBuilder = eManger.c("LastMediaInfoEntity");
            entityBuilder.e(6, 6578520918552505206L)
                    .f(4, 8727675478623643010L);
            {
                int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }
            entityBuilder.g("id", 6)
                    .e(1, 7545862363024175427L).c(1);
            entityBuilder.g("mediaContentType", 9)
                    .e(2, 7591611175751447692L);
            entityBuilder.g("availableId", 9)
                    .e(3, 2511882011555934132L);
            // The target MediaDataEntity must stay defined under that exact name. The last pair
            // uses number 4.
            entityBuilder.i("lastPlayMediaId", "MediaDataEntity", "lastPlayMedia", 11)
                    .e(4, 8727675478623643010L).c(1544)
                    .f(4, 1668371917303139536L);

        }
        entityBuilder.c();

    }

    public static void defineLibVideoPlayRecordEntity(ModelBuilder eManger) {

        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("LibVideoPlayRecordEntity");
            entityBuilder.e(11, 3057918635878756143L)
                    .f(3, 374737518919680450L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            // This record entity has no "id" property. courseId, numbered 1, takes c(129) where
            // the other entities put c(1) on "id".
            entityBuilder.g("courseId", 6)
                    .e(1, 3438724607701811253L).c(129);
            entityBuilder.g("partId", 6)
                    .e(2, 361357968805445117L);
            entityBuilder.g("recordSecond", 6)
                    .e(3, 374737518919680450L);

        }
        entityBuilder.c();
    }

    public static void defineMediaDataEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("MediaDataEntity");
            entityBuilder.e(7, 6200094807108265726L)
                    .f(34, 1496426894285304593L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            entityBuilder.g("id", 6)
                    .e(1, 7726679144139963806L).c(1);
            entityBuilder.g("mediaUrl", 9)
                    .e(2, 3873677768605545110L);
            entityBuilder.g("mediaDuration", 9)
                    .e(3, 915013021601510661L);
            entityBuilder.g("mediaType", 9)
                    .e(4, 687873381011689733L);
            entityBuilder.g("author", 9)
                    .e(5, 7051327923953277913L);
            entityBuilder.g("cover", 9)
                    .e(6, 4684471083009539601L);
            entityBuilder.g("contentId", 9)
                    .e(7, 7387799315995576737L);
            entityBuilder.g("contentType", 9)
                    .e(8, 5125097607820350178L);
            entityBuilder.g("videoCover", 9)
                    .e(9, 540078719091334851L);
            entityBuilder.g("myCoursesId", 9)
                    .e(10, 9017282273014296348L);
            // This carries c(2), as does commentCount in PartMediaEntity. No other value property
            // in the class has a trailing c call.
            entityBuilder.g("commnetCount", 5)
                    .e(11, 5402550471928848081L).c(2);
            entityBuilder.g("isFm", 1)
                    .e(12, 5259222324280256267L);
            entityBuilder.g("coursesId", 9)
                    .e(13, 1301042669869969195L);
            entityBuilder.g("coursesName", 9)
                    .e(14, 7033149584335150035L);
            entityBuilder.g("studyTimeTrans", 9)
                    .e(15, 4008134355664549755L);
            entityBuilder.g("courseTimeTotal", 9)
                    .e(16, 3227976004136549989L);
            entityBuilder.g("catalogId", 9)
                    .e(17, 8660790640062958761L);
            entityBuilder.g("partId", 9)
                    .e(18, 267610635797264895L);
            entityBuilder.g("partName", 9)
                    .e(19, 6141913221485633019L);
            entityBuilder.g("catalogName", 9)
                    .e(20, 2376107796206704309L);
            entityBuilder.g("residueTimeTrans", 9)
                    .e(21, 6533613957087270444L);
            entityBuilder.g("isPurchased", 9)
                    .e(22, 4567999473315359548L);
            entityBuilder.g("tagId", 9)
                    .e(23, 5507112783081665876L);
            entityBuilder.g("availableTypeName", 9)
                    .e(24, 2048349530652444949L);
            entityBuilder.g("availableTypeId", 9)
                    .e(25, 4507385606298703702L);
            entityBuilder.g("availableId", 9)
                    .e(26, 7580447388776369385L);
            entityBuilder.g("availableTitle", 9)
                    .e(27, 1390252738029346344L);
            entityBuilder.g("availableUpdateTime", 9)
                    .e(28, 2932378748022257916L);
            entityBuilder.g("availableReadingCount", 9)
                    .e(29, 7600410152520377814L);
            entityBuilder.g("type", 9)
                    .e(30, 7804495109753833953L);
            // Property numbers 31 and 32 do not appear. The listed properties jump from 30 to 33,
            // and the entity's second call repeats 34 (listenTime), the highest number used.
            entityBuilder.g("isTrial", 9)
                    .e(33, 216918917697410860L);
            entityBuilder.g("listenTime", 5)
                    .e(34, 1496426894285304593L);

        }
        entityBuilder.c();
    }

    public static void definePartMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("PartMediaEntity");
            entityBuilder.e(5, 4617826533445572610L)
                    .f(24, 5332034075214893534L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            entityBuilder.g("id", 6)
                    .e(1, 7060154621538345970L).c(1);
            entityBuilder.g("isFinishLearned", 9)
                    .e(2, 4070354162124605876L);
            entityBuilder.g("isPurchased", 9)
                    .e(3, 4125576822878765791L);
            entityBuilder.g("mediaUrl", 9)
                    .e(4, 7717255659807858972L);
            entityBuilder.g("cover", 9)
                    .e(5, 1202709452860252342L);
            entityBuilder.g("videoCover", 9)
                    .e(6, 8281255121962114682L);
            entityBuilder.g("mediaTypeEn", 9)
                    .e(7, 1266210971451488433L);
            entityBuilder.g("mediaDuration", 9)
                    .e(8, 690365095139985804L);
            entityBuilder.g("courseId", 9)
                    .e(9, 7304641586111829509L);
            entityBuilder.g("courseName", 9)
                    .e(10, 2285219948769248049L);
            entityBuilder.g("residueTimeTrans", 9)
                    .e(11, 348926595638696454L);
            entityBuilder.g("courseTimeTotal", 9)
                    .e(12, 4763798260832169273L);
            entityBuilder.g("catalogId", 9)
                    .e(13, 2414914620312441946L);
            entityBuilder.g("catalogName", 9)
                    .e(14, 2314046941976029074L);
            entityBuilder.g("partId", 9)
                    .e(15, 4841875858773321883L);
            entityBuilder.g("partName", 9)
                    .e(16, 5769173193494547928L);
            entityBuilder.g("sortNumber", 9)
                    .e(17, 6049908011634272373L);
            entityBuilder.g("mediaContentType", 9)
                    .e(18, 8591832129642857877L);
            entityBuilder.g("author", 9)
                    .e(19, 156302281754275742L);
            // This property is numbered 23 although it sits between 19 and 20. Numbers are not
            // tied to line order. The highest number here is 24 (isTrial), which is the number the
            // entity's second call repeats.
            entityBuilder.g("commentCount", 5)
                    .e(23, 160437035517407006L).c(2);
            entityBuilder.g("myCourseId", 9)
                    .e(20, 5900168390156114261L);
            entityBuilder.g("type", 9)
                    .e(21, 2891244573779754921L);

            entityBuilder.g("isTrial", 9)
                    .e(24, 5332034075214893534L);
            // The relation is numbered 22 but written last. Its last call uses number 3 of the 1
            // to 5 sequence. The target CatalogMediaEntity must keep that exact name in
            // defineCatalogMediaEntity.
            entityBuilder.i("partsId", "CatalogMediaEntity", "parts", 11)
                    .e(22, 1134415802311948867L).c(1544)
                    .f(3, 4689350503133267135L);


        }
        entityBuilder.c();
    }

    public static void definePlayProgressStore(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("PlayProgressStore");
            entityBuilder.e(8, 580193998840274616L)
                    .f(3, 3439532908848565766L);

            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            entityBuilder.g("id", 6)
                    .e(1, 5228897206673867803L).c(1);
            entityBuilder.g("progress", 5)
                    .e(2, 2870090852467445457L);
            // videoId is the only property outside a relation with a pair after c(8). That pair is
            // number 5, which is the value buildModelBytes repeats in Etup.e.
            entityBuilder.g("videoId", 6)
                    .e(3, 3439532908848565766L).c(8)
                    .f(5, 3517042278062916159L);


        }
        entityBuilder.c();
    }

    public static void defineSearchHistoryTags(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("SearchHistoryTags");
            entityBuilder.e(9, 3445889236833085481L)
                    .f(4, 7740449041453627863L);
            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }
            entityBuilder.g("id", 6)
                    .e(1, 4058466680893765255L).c(1);
            entityBuilder.g("ids", 9)
                    .e(2, 1573660837652688337L);
            entityBuilder.g("searchWork", 9)
                    .e(3, 8597592702595689855L);
            entityBuilder.g("source", 9)
                    .e(4, 7740449041453627863L);

        }
        entityBuilder.c();
    }

    public static void defineVideoPlayRecordEntity(ModelBuilder eManger) {
        final ModelBuilder.a_2 entityBuilder;
        {

            entityBuilder = eManger.c("VideoPlayRecordEntity");
            entityBuilder.e(10, 3674083944713220984L)
                    .f(3, 5745810090245972668L);
            {
                final int firstPropertyId = 1;
                entityBuilder.d(firstPropertyId);
            }

            // Like LibVideoPlayRecordEntity, this entity has no "id" property, and courseId
            // carries c(129) in place of c(1).
            entityBuilder.g("courseId", 6)
                    .e(1, 8767549801353251342L).c(129);
            entityBuilder.g("partId", 6)
                    .e(2, 9083078269072391099L);
            entityBuilder.g("recordSecond", 6)
                    .e(3, 5745810090245972668L);


        }
        entityBuilder.c();
    }

    /**
     * The model bytes are built first. Then one descriptor is registered per define method in
     * buildModelBytes: eleven of each, in the same alphabetical order. A new entity needs both a
     * define method and a registration here.
     */
    public static f createBoxStoreModel() {

        f builder = new f(buildModelBytes());

        //以类名排序为宜
        builder.q(AvailableMediaEntity_.instance);
        builder.q(AvailableMediasEntity_.INSTANCE);

        builder.q(CatalogMediaEntity_.INSTANCE);
        builder.q(CourseMediaEntity_.INSTANCE);
        builder.q(LastMediaInfoEntity_.instance);
        builder.q(LibVideoPlayRecordEntity_.instance);

        builder.q(MediaDataEntity_.instance);
        builder.q(PartMediaEntity_.INSTANCE);
        builder.q(PlayProgressStore_.instance);
        builder.q(SearchHistoryTags_.instance);
        builder.q(VideoPlayRecordEntity_.instance);


        return builder;
    }

    /**
     * Entities are defined in alphabetical order, not numeric order. PartMediaEntity is number 5
     * but is defined eighth. The two calls before the define calls repeat the highest values found
     * in those define methods, so they must stay in step with them.
     */
    public static byte[] buildModelBytes() {

        ModelBuilder Etup = new ModelBuilder();
        // This repeats LibVideoPlayRecordEntity's first pair (11, ...). Eleven is the highest
        // entity number used across the define methods, which use 1 to 11 once each. A new entity
        // would take 12, and this call would change with it.
        Etup.d(11, 3057918635878756143L);
        // This repeats the pair after videoId's c(8) in definePlayProgressStore. The same
        // second-level numbers run 1 to 5 across the relation properties and videoId, and 5 is the
        // highest of them.
        Etup.e(5, 3517042278062916159L);
        Etup.f(0, 0L);

        defineAvailableMediaEntity(Etup);
        defineAvailableMediasEntity(Etup);
        defineCatalogMediaEntity(Etup);
        defineCourseMediaEntity(Etup);
        defineLastMediaInfoEntity(Etup);
        defineLibVideoPlayRecordEntity(Etup);
        defineMediaDataEntity(Etup);
        definePartMediaEntity(Etup);
        definePlayProgressStore(Etup);
        defineSearchHistoryTags(Etup);
        defineVideoPlayRecordEntity(Etup);
        return Etup.a();
    }
}
