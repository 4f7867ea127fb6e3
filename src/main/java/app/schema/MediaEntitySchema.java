/*
 * Describes eleven stored entity types to an ObjectBox ModelBuilder and turns the result into the
 * model bytes a BoxStoreBuilder is created from. buildModelBytes first sets the last entity and
 * index ids, then runs each define method on the same builder. Each define method opens an entity,
 * sets its id, uid and last property id, adds its properties, and closes it with entityDone.
 * createBoxStoreModel passes those bytes to a new BoxStoreBuilder and registers the generated
 * entity info of the same eleven types. Four entities link to another one through a property that
 * names a target entity and a relation name, and each such property has its own index id.
 */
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

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the entity model (entities, properties, ids and uids) for the local store.
 */
public class MediaEntitySchema {
    /**
     * Entity id 1 with 22 properties. lastPropertyId repeats the id and uid of mediasId, the
     * highest property id, so a new property needs id 23 and this call raised to its id and uid.
     */
    public static void defineAvailableMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {
            entityBuilder = eManger.entity("AvailableMediaEntity");
            entityBuilder.id(1, 9174288465928964016L)
                    .lastPropertyId(22, 6115830569957745086L);
            {
                final int firstPropertyId = 1;
                // The value held in firstPropertyId goes to the entity's flags, not to any
                // property id, and every define method passes the same 1 here.
                entityBuilder.flags(firstPropertyId);
            }
            // The id key takes flag 1, as the key of every entity does except the two play-record
            // entities, which mark courseId with 129 instead.
            entityBuilder.property("id", 6)
                    .id(1, 4847236513578885392L).flags(1);
            entityBuilder.property("title", 9)
                    .id(2, 8022234017928231192L);
            entityBuilder.property("backgroundImg", 9)
                    .id(3, 7041947134785027290L);
            entityBuilder.property("smallBackgroundImg", 9)
                    .id(4, 7054226493848570492L);
            entityBuilder.property("author", 9)
                    .id(5, 5684168165851718320L);
            entityBuilder.property("updateTime", 9)
                    .id(6, 1533371782344072686L);
            entityBuilder.property("readingCount", 9)
                    .id(7, 36367475712164757L);
            entityBuilder.property("collectionCount", 5)
                    .id(8, 5569832819001367240L);
            entityBuilder.property("createdAt", 9)
                    .id(9, 839905447664011478L);
            entityBuilder.property("onlineDate", 9)
                    .id(10, 5397455425080094728L);
            entityBuilder.property("contentTypeTrans", 9)
                    .id(11, 2340674887303506312L);
            entityBuilder.property("onlineDateWeek", 9)
                    .id(12, 7295188878066280436L);
            entityBuilder.property("onlineDateTrans", 9)
                    .id(13, 5846422181038666451L);
            entityBuilder.property("timeFormat", 9)
                    .id(14, 6290613790580657968L);
            entityBuilder.property("mediaSize", 9)
                    .id(15, 1996732354475967250L);
            entityBuilder.property("mediaDuration", 9)
                    .id(16, 8157662378952673157L);
            entityBuilder.property("mediaKeyFullUrl", 9)
                    .id(17, 3290589512836329155L);
            entityBuilder.property("createYmdPoint", 9)
                    .id(18, 6017039858218912745L);
            entityBuilder.property("availableTypeId", 9)
                    .id(19, 5368363296780988695L);
            entityBuilder.property("availableId", 9)
                    .id(20, 2266751691057718589L);
            entityBuilder.property("availableTypeName", 9)
                    .id(21, 4075099453177328970L);
            // mediasId links each row to an AvailableMediasEntity under the relation name medias.
            // Flag 1544 and an index id are used on all four such link properties, and index 1
            // here is one of the five index ids that lastIndexId covers.
            entityBuilder.property("mediasId", "AvailableMediasEntity", "medias", 11)
                    .id(22, 6115830569957745086L).flags(1544)
                    .indexId(1, 1501383287284330600L);
        }
        // entityDone closes this entity on the shared ModelBuilder; every define method ends with
        // it before the next one opens its own entity.
        entityBuilder.entityDone();
    }

    /**
     * Entity id 2 holds only its id key, so its lastPropertyId is that key's id and uid. It is the
     * target that mediasId in AvailableMediaEntity points to.
     */
    public static void defineAvailableMediasEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("AvailableMediasEntity");
            entityBuilder.id(2, 6077577453598833302L)
                    .lastPropertyId(1, 3894092896251387202L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("id", 6)
                    .id(1, 3894092896251387202L).flags(1);


        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 3 with five properties; lastPropertyId 5 is the id of the link property
     * catalogsId.
     */
    public static void defineCatalogMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("CatalogMediaEntity");
            entityBuilder.id(3, 36884363471120834L)
                    .lastPropertyId(5, 4697748351394381162L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("id", 6)
                    .id(1, 2054681816830916625L).flags(1);
            entityBuilder.property("catalogId", 9)
                    .id(2, 6499493913134968054L);
            entityBuilder.property("catalogName", 9)
                    .id(3, 4428218860844424740L);
            entityBuilder.property("catalogNumber", 9)
                    .id(4, 3178763155022336579L);
            // catalogsId points to CourseMediaEntity under the name catalogs and takes index id 2.
            entityBuilder.property("catalogsId", "CourseMediaEntity", "catalogs", 11)
                    .id(5, 4697748351394381162L).flags(1544)
                    .indexId(2, 2639498622902187630L);

        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 4 with only an id key; CatalogMediaEntity links to it through catalogsId.
     */
    public static void defineCourseMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("CourseMediaEntity");
            entityBuilder.id(4, 3088855724214876573L)
                    .lastPropertyId(1, 7444684200687116201L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("id", 6)
                    .id(1, 7444684200687116201L).flags(1);


        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 6. Its last property, lastPlayMediaId, links to MediaDataEntity and takes index id
     * 4. Index ids do not follow the call order: PartMediaEntity, which runs later, holds index 3.
     */
    public static void defineLastMediaInfoEntity(ModelBuilder eManger) {

        final ModelBuilder.EntityBuilder entityBuilder;
        {
            entityBuilder = eManger.entity("LastMediaInfoEntity");
            entityBuilder.id(6, 6578520918552505206L)
                    .lastPropertyId(4, 8727675478623643010L);
            {
                int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }
            entityBuilder.property("id", 6)
                    .id(1, 7545862363024175427L).flags(1);
            entityBuilder.property("mediaContentType", 9)
                    .id(2, 7591611175751447692L);
            entityBuilder.property("availableId", 9)
                    .id(3, 2511882011555934132L);
            entityBuilder.property("lastPlayMediaId", "MediaDataEntity", "lastPlayMedia", 11)
                    .id(4, 8727675478623643010L).flags(1544)
                    .indexId(4, 1668371917303139536L);

        }
        entityBuilder.entityDone();

    }

    /**
     * Entity id 11, the highest, which is why buildModelBytes passes this id and uid to
     * lastEntityId.
     */
    public static void defineLibVideoPlayRecordEntity(ModelBuilder eManger) {

        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("LibVideoPlayRecordEntity");
            entityBuilder.id(11, 3057918635878756143L)
                    .lastPropertyId(3, 374737518919680450L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            // This entity has no property named id; courseId is its key and carries 129 rather
            // than the 1 the other keys carry.
            entityBuilder.property("courseId", 6)
                    .id(1, 3438724607701811253L).flags(129);
            entityBuilder.property("partId", 6)
                    .id(2, 361357968805445117L);
            entityBuilder.property("recordSecond", 6)
                    .id(3, 374737518919680450L);

        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 7 with property ids 1 to 30, then 33 and 34; 31 and 32 are not used, and
     * lastPropertyId stays at 34, the id of listenTime.
     */
    public static void defineMediaDataEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("MediaDataEntity");
            entityBuilder.id(7, 6200094807108265726L)
                    .lastPropertyId(34, 1496426894285304593L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("id", 6)
                    .id(1, 7726679144139963806L).flags(1);
            entityBuilder.property("mediaUrl", 9)
                    .id(2, 3873677768605545110L);
            entityBuilder.property("mediaDuration", 9)
                    .id(3, 915013021601510661L);
            entityBuilder.property("mediaType", 9)
                    .id(4, 687873381011689733L);
            entityBuilder.property("author", 9)
                    .id(5, 7051327923953277913L);
            entityBuilder.property("cover", 9)
                    .id(6, 4684471083009539601L);
            entityBuilder.property("contentId", 9)
                    .id(7, 7387799315995576737L);
            entityBuilder.property("contentType", 9)
                    .id(8, 5125097607820350178L);
            entityBuilder.property("videoCover", 9)
                    .id(9, 540078719091334851L);
            entityBuilder.property("myCoursesId", 9)
                    .id(10, 9017282273014296348L);
            // commnetCount and the commentCount in PartMediaEntity carry flag 2, while other
            // properties built with the same type code 5, such as listenTime and collectionCount,
            // carry no flag.
            entityBuilder.property("commnetCount", 5)
                    .id(11, 5402550471928848081L).flags(2);
            entityBuilder.property("isFm", 1)
                    .id(12, 5259222324280256267L);
            entityBuilder.property("coursesId", 9)
                    .id(13, 1301042669869969195L);
            entityBuilder.property("coursesName", 9)
                    .id(14, 7033149584335150035L);
            entityBuilder.property("studyTimeTrans", 9)
                    .id(15, 4008134355664549755L);
            entityBuilder.property("courseTimeTotal", 9)
                    .id(16, 3227976004136549989L);
            entityBuilder.property("catalogId", 9)
                    .id(17, 8660790640062958761L);
            entityBuilder.property("partId", 9)
                    .id(18, 267610635797264895L);
            entityBuilder.property("partName", 9)
                    .id(19, 6141913221485633019L);
            entityBuilder.property("catalogName", 9)
                    .id(20, 2376107796206704309L);
            entityBuilder.property("residueTimeTrans", 9)
                    .id(21, 6533613957087270444L);
            entityBuilder.property("isPurchased", 9)
                    .id(22, 4567999473315359548L);
            entityBuilder.property("tagId", 9)
                    .id(23, 5507112783081665876L);
            entityBuilder.property("availableTypeName", 9)
                    .id(24, 2048349530652444949L);
            entityBuilder.property("availableTypeId", 9)
                    .id(25, 4507385606298703702L);
            entityBuilder.property("availableId", 9)
                    .id(26, 7580447388776369385L);
            entityBuilder.property("availableTitle", 9)
                    .id(27, 1390252738029346344L);
            entityBuilder.property("availableUpdateTime", 9)
                    .id(28, 2932378748022257916L);
            entityBuilder.property("availableReadingCount", 9)
                    .id(29, 7600410152520377814L);
            entityBuilder.property("type", 9)
                    .id(30, 7804495109753833953L);
            // isTrial and listenTime take ids 33 and 34, past the gap after type's 30; each
            // property's id is passed explicitly, so the order of declaration does not set it.
            entityBuilder.property("isTrial", 9)
                    .id(33, 216918917697410860L);
            entityBuilder.property("listenTime", 5)
                    .id(34, 1496426894285304593L);

        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 5. Properties are declared out of id order: 23 comes before 20, and 22 is declared
     * last. lastPropertyId is 24, the id of isTrial, not of the last declared property.
     */
    public static void definePartMediaEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("PartMediaEntity");
            entityBuilder.id(5, 4617826533445572610L)
                    .lastPropertyId(24, 5332034075214893534L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("id", 6)
                    .id(1, 7060154621538345970L).flags(1);
            entityBuilder.property("isFinishLearned", 9)
                    .id(2, 4070354162124605876L);
            entityBuilder.property("isPurchased", 9)
                    .id(3, 4125576822878765791L);
            entityBuilder.property("mediaUrl", 9)
                    .id(4, 7717255659807858972L);
            entityBuilder.property("cover", 9)
                    .id(5, 1202709452860252342L);
            entityBuilder.property("videoCover", 9)
                    .id(6, 8281255121962114682L);
            entityBuilder.property("mediaTypeEn", 9)
                    .id(7, 1266210971451488433L);
            entityBuilder.property("mediaDuration", 9)
                    .id(8, 690365095139985804L);
            entityBuilder.property("courseId", 9)
                    .id(9, 7304641586111829509L);
            entityBuilder.property("courseName", 9)
                    .id(10, 2285219948769248049L);
            entityBuilder.property("residueTimeTrans", 9)
                    .id(11, 348926595638696454L);
            entityBuilder.property("courseTimeTotal", 9)
                    .id(12, 4763798260832169273L);
            entityBuilder.property("catalogId", 9)
                    .id(13, 2414914620312441946L);
            entityBuilder.property("catalogName", 9)
                    .id(14, 2314046941976029074L);
            entityBuilder.property("partId", 9)
                    .id(15, 4841875858773321883L);
            entityBuilder.property("partName", 9)
                    .id(16, 5769173193494547928L);
            entityBuilder.property("sortNumber", 9)
                    .id(17, 6049908011634272373L);
            entityBuilder.property("mediaContentType", 9)
                    .id(18, 8591832129642857877L);
            entityBuilder.property("author", 9)
                    .id(19, 156302281754275742L);
            entityBuilder.property("commentCount", 5)
                    .id(23, 160437035517407006L).flags(2);
            entityBuilder.property("myCourseId", 9)
                    .id(20, 5900168390156114261L);
            entityBuilder.property("type", 9)
                    .id(21, 2891244573779754921L);

            entityBuilder.property("isTrial", 9)
                    .id(24, 5332034075214893534L);
            // partsId links to CatalogMediaEntity under the name parts and takes index id 3.
            entityBuilder.property("partsId", "CatalogMediaEntity", "parts", 11)
                    .id(22, 1134415802311948867L).flags(1544)
                    .indexId(3, 4689350503133267135L);


        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 8 with an id key, a progress value and an indexed videoId.
     */
    public static void definePlayProgressStore(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("PlayProgressStore");
            entityBuilder.id(8, 580193998840274616L)
                    .lastPropertyId(3, 3439532908848565766L);

            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("id", 6)
                    .id(1, 5228897206673867803L).flags(1);
            entityBuilder.property("progress", 5)
                    .id(2, 2870090852467445457L);
            // videoId has an index without naming a target entity, and its index id 5 is the
            // highest in the model, matching lastIndexId in buildModelBytes.
            entityBuilder.property("videoId", 6)
                    .id(3, 3439532908848565766L).flags(8)
                    .indexId(5, 3517042278062916159L);


        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 9: an id key plus three properties with ids 2 to 4; lastPropertyId 4 is that of
     * source.
     */
    public static void defineSearchHistoryTags(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("SearchHistoryTags");
            entityBuilder.id(9, 3445889236833085481L)
                    .lastPropertyId(4, 7740449041453627863L);
            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }
            entityBuilder.property("id", 6)
                    .id(1, 4058466680893765255L).flags(1);
            entityBuilder.property("ids", 9)
                    .id(2, 1573660837652688337L);
            entityBuilder.property("searchWork", 9)
                    .id(3, 8597592702595689855L);
            entityBuilder.property("source", 9)
                    .id(4, 7740449041453627863L);

        }
        entityBuilder.entityDone();
    }

    /**
     * Entity id 10, built like LibVideoPlayRecordEntity with courseId as the 129-flagged key,
     * partId and recordSecond. It has its own entity and property uids, so the two remain separate
     * entities with separate data.
     */
    public static void defineVideoPlayRecordEntity(ModelBuilder eManger) {
        final ModelBuilder.EntityBuilder entityBuilder;
        {

            entityBuilder = eManger.entity("VideoPlayRecordEntity");
            entityBuilder.id(10, 3674083944713220984L)
                    .lastPropertyId(3, 5745810090245972668L);
            {
                final int firstPropertyId = 1;
                entityBuilder.flags(firstPropertyId);
            }

            entityBuilder.property("courseId", 6)
                    .id(1, 8767549801353251342L).flags(129);
            entityBuilder.property("partId", 6)
                    .id(2, 9083078269072391099L);
            entityBuilder.property("recordSecond", 6)
                    .id(3, 5745810090245972668L);


        }
        entityBuilder.entityDone();
    }

    /**
     * The model bytes and the registered entity infos must describe the same eleven entities;
     * adding an entity to one side alone puts them out of step.
     */
    public static BoxStoreBuilder createBoxStoreModel() {

        BoxStoreBuilder builder = new BoxStoreBuilder(buildModelBytes());

        //以类名排序为宜
        builder.entity(AvailableMediaEntity_.__INSTANCE);
        builder.entity(AvailableMediasEntity_.INSTANCE);

        builder.entity(CatalogMediaEntity_.INSTANCE);
        builder.entity(CourseMediaEntity_.INSTANCE);
        builder.entity(LastMediaInfoEntity_.__INSTANCE);
        builder.entity(LibVideoPlayRecordEntity_.__INSTANCE);

        builder.entity(MediaDataEntity_.instance);
        builder.entity(PartMediaEntity_.INSTANCE);
        builder.entity(PlayProgressStore_.__INSTANCE);
        builder.entity(SearchHistoryTags_.__INSTANCE);
        builder.entity(VideoPlayRecordEntity_.__INSTANCE);


        // The builder is returned without build(), so the caller can still set options before
        // opening the store.
        return builder;
    }

    public static byte[] buildModelBytes() {

        ModelBuilder Etup = new ModelBuilder();
        // Each last-id call names the highest id and its uid in the whole model. Entity 11 is
        // LibVideoPlayRecordEntity, and index 5 is the videoId index of PlayProgressStore. A new
        // entity or index must take the next id, and these calls must be raised to match it.
        Etup.lastEntityId(11, 3057918635878756143L);
        Etup.lastIndexId(5, 3517042278062916159L);
        // No define method declares a standalone relation; each link to another entity is a
        // property that names its target, so only entity and index ids need this bookkeeping.
        Etup.lastRelationId(0, 0L);

        // The define calls run in class-name order, not entity-id order; each passes its ids
        // explicitly, so the order of the calls does not change them.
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
        // build serializes everything collected on Etup into the byte array that
        // createBoxStoreModel passes to BoxStoreBuilder.
        return Etup.build();
    }
}
