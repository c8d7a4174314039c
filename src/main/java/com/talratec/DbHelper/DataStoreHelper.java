/*
 * Wraps one embedded db4o object file as a process-wide singleton and offers save, fetch, update,
 * existence-check and delete operations for the app's bean classes. getInstance opens the
 * container on first use and hands the same instance to every caller. close releases the container
 * and clears the singleton, so the next getInstance reopens the file. The save methods and
 * delete(Object), which every bulk delete goes through, commit at once. The update methods only
 * store the changed object, so their edits wait in the open transaction until the next commit or
 * close; updates find their target by query-by-example on an id and edit the first match in place.
 */
package com.talratec.DbHelper;

import android.content.Context;
import android.util.Log;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.config.ConfigScope;
import com.db4o.config.EmbeddedConfiguration;
import com.db4o.constraints.UniqueFieldValueConstraintViolationException;
import com.db4o.query.Predicate;
import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CheckedInBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdHostBean;
import com.talratec.Bean.CrowdUserBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.FacebookBean;
import com.talratec.Bean.ProfileUserBean;
import com.talratec.Bean.ProfileUserItemBean;
import com.talratec.Bean.SignInBean;
import com.talratec.Bean.SignUpBean;
import com.talratec.Bean.StoreBean;
import com.talratec.Bean.StreamBean;

import java.util.List;

/**
 * Every data method works on the single container held in db and reads or writes it directly, with
 * no check that it is open or non-null.
 */
public class DataStoreHelper {

    /**
     * Used by getInstance as the sign of a usable instance; it stays null when construction was
     * given a null context.
     */
    private Context context;
    /**
     * The one open container for the file; it stays null after a null-context construction, and
     * then any data method fails with a NullPointerException on db.
     */
    private ObjectContainer db = null;

    /**
     * The shared instance: getInstance replaces it when it is null or has no context, and close()
     * sets it back to null.
     */
    private static DataStoreHelper instance = null;

    private DataStoreHelper() {

    }

    /**
     * Opens the file while constructing, so each live instance owns exactly one open container.
     */
    private DataStoreHelper(final Context context) {

        // A null context returns before anything is opened, so both fields stay null and
        // getInstance rebuilds on its next call.
        if (context == null)
            return;
        EmbeddedConfiguration config = Db4oEmbedded.newConfiguration();
        // Has db4o give every stored object of any class a UUID; the setting must sit on the
        // configuration before openFile, which reads it.
        config.file().generateUUIDs(ConfigScope.GLOBALLY);
        // The file lies in the app's private data directory.
        String path = context.getApplicationInfo().dataDir + "/talratec.db4o";
        // db4o creates the file if it doesn't exist yet, so a first run starts with an empty
        // store.
        this.db = Db4oEmbedded.openFile(config, path);
        this.context = context;

    }

    /**
     * Once an instance has a non-null context, later calls return it unchanged and ignore the
     * context passed in, until close() drops it.
     */
    public static DataStoreHelper getInstance(final Context context) {

        // Example: getInstance(null) yields an instance with a null context, so a later
        // getInstance(ctx) builds a new one and opens the file; once ctx is set, further calls
        // reuse it.
        if (instance == null || instance.context == null) {
            instance = new DataStoreHelper(context);
        }
        return instance;
    }

    /**
     * Any exception from closing is swallowed, including the NullPointerException when the
     * instance was built from a null context. The next getInstance call opens the file again.
     */
    public void close() {

        try {
            // Closing a db4o container commits any pending transaction, which writes out edits
            // made by the update methods that never commit themselves.
            this.db.close();
        } catch (final Exception ex) {
        }
        // Runs even when closing threw, so the next getInstance always constructs a new instance.
        instance = null;
    }

    /**
     * Stores each bean and then commits once, so a whole list goes into one transaction. A null
     * list does nothing, while an empty list still commits, which also writes any pending
     * update-method edits.
     */
    public void saveSignUpUser(final List<SignUpBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final SignUpBean ubean : mUserBean) {
                    // store() on an object this container doesn't know yet adds a new object even
                    // if an equal one exists; on an object it stored or returned, it updates that
                    // object in place.
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    public void saveSignInUser(final List<SignInBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final SignInBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Writes to the same EventBean extent as saveEventsHost and saveUserItem, so fetchEventHost
     * and fetchEventsNowDetails both return these events together with the others.
     */
    public void saveEventsNow(final List<EventBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final EventBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Same effect as saveEventsNow: no field or class marks the events stored here as host events.
     */
    public void saveEventsHost(final List<EventBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final EventBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Same store-then-commit pattern for FacebookBean objects, which fetchSignInFacebookDetails
     * reads back in full.
     */
    public void saveSignInFacebook(final List<FacebookBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final FacebookBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * The check-ins stored here are the ones isEventAlreadyChecked scans and updateCheckInBean
     * edits, both keyed by e_id.
     */
    public void saveCheckInUser(final List<CheckedInBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final CheckedInBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Same effect as saveUserProfile; both add ProfileUserBean objects that fetchEventUser
     * returns.
     */
    public void saveProfileUser(final List<ProfileUserBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final ProfileUserBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Takes EventBean objects, so they join the shared event extent; fetchEventUserItem can later
     * pick them out by their from value.
     */
    public void saveUserItem(final List<EventBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final EventBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    public List<EventBean> fetchEventHost() {

        // query(Class) returns every stored EventBean, whichever of the three event save methods
        // stored it; the returned ObjectSet serves as the List.
        return this.db.query(EventBean.class);
    }

    /**
     * Runs a native query over all EventBean objects and keeps those whose from value equals
     * eventhost, ignoring case.
     */
    public List<EventBean> fetchEventUserItem(final String eventhost) {

        return this.db.query(new Predicate<EventBean>() {
            @Override
            public boolean match(final EventBean userclick) {

                // Each stored EventBean needs a non-null from value because equalsIgnoreCase is
                // called on it; a null eventhost simply matches nothing.
                return userclick.getFrom().equalsIgnoreCase(eventhost);
            }
        });
    }

    /**
     * The AllContentsBean objects saved here are the ones that updateAllContent, updateStores, the
     * like/unlike methods and isContentExists work on.
     */
    public void saveAllContents(final List<AllContentsBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final AllContentsBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Stores StoreBean objects, which only fetchStoreDetails and isStoreExists read; updateStores
     * edits AllContentsBean objects, not these.
     */
    public void saveStores(final List<StoreBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final StoreBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Adds CommentBean objects, which updateAllContentComments edits and isCommentAlreadyExists
     * checks by c_comment_id.
     */
    public void saveAllComments(final List<CommentBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final CommentBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * CrowdHostBean objects stored here are looked up by h_id in isArtistExists and
     * updateCrowdHost.
     */
    public void saveHost(final List<CrowdHostBean> mHostBean) {

        try {
            if (mHostBean != null) {
                for (final CrowdHostBean hbean : mHostBean) {
                    this.db.store(hbean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Same effect as saveProfileUser.
     */
    public void saveUserProfile(final List<ProfileUserBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final ProfileUserBean ubean : mUserBean) {
                    this.db.store(ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * CrowdUserBean objects saved here are read by fetchUserCrowd and all removed by deleteUser.
     */
    public void saveUser(final List<CrowdUserBean> mUserBean) {

        try {
            if (mUserBean != null) {
                for (final CrowdUserBean Ubean : mUserBean) {
                    this.db.store(Ubean);
                }
                this.db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    public List<SignInBean> fetchSignInUserDetails() {

        return this.db.query(SignInBean.class);
    }

    /**
     * Same query and result as fetchEventHost.
     */
    public List<EventBean> fetchEventsNowDetails() {

        return this.db.query(EventBean.class);
    }

    public List<FacebookBean> fetchSignInFacebookDetails() {

        return this.db.query(FacebookBean.class);
    }

    public List<CheckedInBean> fetchCheckedInDetails() {

        return this.db.query(CheckedInBean.class);
    }

    public List<AllContentsBean> fetchAllContentDetails() {

        return this.db.query(AllContentsBean.class);
    }

    public List<StoreBean> fetchStoreDetails() {

        return this.db.query(StoreBean.class);
    }

    /**
     * Returns AllContentsBean objects, not CommentBean ones, keeping those whose e_id equals the
     * argument, ignoring case.
     */
    public List<AllContentsBean> fetchAllCommentsOfEvent(final String e_id) {

        return this.db.query(new Predicate<AllContentsBean>() {
            @Override
            public boolean match(final AllContentsBean event) {

                // Each stored AllContentsBean needs a non-null e_id, as equalsIgnoreCase is called
                // on the stored value; a null argument matches nothing.
                return event.getE_id().equalsIgnoreCase(e_id);
            }
        });
    }

    public List<CommentBean> fetchCommentDetails() {

        return this.db.query(CommentBean.class);
    }

    public List<CrowdHostBean> fetchHost() {

        return this.db.query(CrowdHostBean.class);
    }

    /**
     * Returns the ProfileUserBean extent that both save profile methods fill.
     */
    public List<ProfileUserBean> fetchEventUser() {

        return this.db.query(ProfileUserBean.class);
    }

    /**
     * Reads ProfileUserItemBean objects, a class that no save method in this class stores.
     */
    public List<ProfileUserItemBean> fetchEventUserHost() {

        return this.db.query(ProfileUserItemBean.class);
    }

    public List<StreamBean> fetchStream() {

        return this.db.query(StreamBean.class);
    }

    public List<CrowdUserBean> fetchUserCrowd() {

        return this.db.query(CrowdUserBean.class);
    }

    /**
     * Copies the listed fields from evtbean onto the stored EventBean that has the same e_id, then
     * stores it without committing.
     */
    public void updateEventNowHost(EventBean evtbean) {

        // Query-by-example matches stored objects on those template fields that are not null or
        // zero, so what is matched depends on what this constructor sets besides the id.
        ObjectSet result = db.queryByExample(new EventBean(
                evtbean.getE_id()));
        // Takes the first match only, so if several objects share the id, the rest keep their old
        // values; an object with this id must already be stored.
        EventBean found = (EventBean) result.next();
        found.setE_id(evtbean.getE_id());
        found.setE_name(evtbean.getE_name());
        found.setE_start_timestamp(evtbean.getE_start_timestamp());
        found.setE_end_timestamp(evtbean.getE_end_timestamp());
        found.setE_start_datetime(evtbean.getE_start_datetime());
        found.setE_end_datetime(evtbean.getE_end_datetime());
        found.setE_start_datetime_lit(evtbean.getE_start_datetime_lit());
        found.setE_end_datetime_lit(evtbean.getE_end_datetime_lit());
        found.setE_desc(evtbean.getE_desc());
        found.setE_thumb_uri(evtbean.getE_thumb_uri());
        found.setE_thumb_hi_uri(evtbean.getE_thumb_hi_uri());
        found.setE_sm_thumb_uri(evtbean.getE_sm_thumb_uri());
        found.setE_sm_thumb_hi_uri(evtbean.getE_sm_thumb_hi_uri());
        found.setE_promo_uri(evtbean.getE_promo_uri());
        found.setE_promo_hi_uri(evtbean.getE_promo_hi_uri());
        found.setL_id(evtbean.getL_id());
        found.setL_name(evtbean.getL_name());
        found.setL_desc(evtbean.getL_desc());
        found.setL_thumb_uri(evtbean.getL_thumb_uri());
        found.setL_thumb_hi_uri(evtbean.getL_thumb_hi_uri());
        found.setL_address_one(evtbean.getL_address_one());
        found.setL_address_two(evtbean.getL_address_two());
        found.setL_city(evtbean.getL_city());
        found.setL_state_abr(evtbean.getL_state_abr());
        found.setL_zip(evtbean.getL_zip());
        found.setL_more_info_url(evtbean.getL_more_info_url());
        found.setE_ticket_url(evtbean.getE_ticket_url());
        found.setHost(evtbean.getHost());
        found.setL_latitude(evtbean.getL_latitude());
        found.setL_longitude(evtbean.getL_longitude());
        found.setL_distance(evtbean.getL_distance());
        found.setE_attendable(evtbean.getE_attendable());
        found.setE_is_checked_in_flag(evtbean.getE_is_checked_in_flag());
        // No commit follows: the edit is written by the next save or delete method or by close().
        db.store(found);

    }

    /**
     * Overwrites the stored AllContentsBean with the same c_id with all listed fields of evtbean,
     * including like and comment counts and the comment reference.
     */
    public void updateAllContent(AllContentsBean evtbean) {

        ObjectSet result = db.queryByExample(new AllContentsBean(
                evtbean.getC_id()));
        // As in the other updates, the first matching object is edited, and one with this c_id
        // must already exist.
        AllContentsBean content = (AllContentsBean) result.next();
        content.setC_id(evtbean.getC_id());
        content.setC_name(evtbean.getC_name());
        content.setC_desc(evtbean.getC_desc());
        content.setC_type_id(evtbean.getC_type_id());
        content.setC_type_name(evtbean.getC_type_name());
        content.setE_id(evtbean.getE_id());
        content.setC_mov_uri(evtbean.getC_mov_uri());
        content.setC_mp4_uri(evtbean.getC_mp4_uri());
        content.setC_uri(evtbean.getC_uri());
        content.setC_hi_uri(evtbean.getC_hi_uri());
        content.setC_thumb_hi_uri(evtbean.getC_thumb_hi_uri());
        content.setC_thumb_uri(evtbean.getC_thumb_uri());
        content.setC_linkout_uri(evtbean.getC_linkout_uri());
        content.setC_short_uri(evtbean.getC_short_uri());
        content.setC_creator_id(evtbean.getC_creator_id());
        content.setC_creator_type(evtbean.getC_creator_type());
        content.setC_creator_name(evtbean.getC_creator_name());
        content.setC_creator_sm_thumb_uri(evtbean.getC_creator_sm_thumb_uri());
        content.setC_creator_sm_thumb_hi_uri(evtbean
                .getC_creator_sm_thumb_hi_uri());
        content.setC_time_since_post(evtbean.getC_time_since_post());
        content.setC_num_likes(evtbean.getC_num_likes());
        content.setC_u_r_likes(evtbean.getC_u_r_likes());
        content.setC_num_comments(evtbean.getC_num_comments());
        content.setComment(evtbean.getComment());
        // Stored without commit, like every update method here.
        db.store(content);

    }

    /**
     * Finds the stored CommentBean by c_comment_id and copies the text, creator details and
     * posting time onto it.
     */
    public void updateAllContentComments(CommentBean cmntBean) {

        ObjectSet result = db.queryByExample(new CommentBean(
                cmntBean.getC_comment_id()));
        CommentBean commentBean = (CommentBean) result.next();
        commentBean.setC_comment_id(cmntBean.getC_comment_id());
        commentBean.setC_comment(cmntBean.getC_comment());
        commentBean
                .setC_comment_creator_id(cmntBean.getC_comment_creator_id());
        commentBean.setC_comment_creator_name(cmntBean
                .getC_comment_creator_name());
        commentBean.setC_comment_creator_type(cmntBean
                .getC_comment_creator_type());
        commentBean.setC_comment_creator_sm_thumb_uri(cmntBean
                .getC_comment_creator_sm_thumb_uri());
        commentBean.setC_comment_creator_sm_thumb_hi_uri(cmntBean
                .getC_comment_creator_sm_thumb_hi_uri());
        commentBean.setC_comment_time_since_post(cmntBean
                .getC_comment_time_since_post());
        db.store(commentBean);

    }

    /**
     * Edits AllContentsBean objects, not StoreBean ones, and copies a narrower set than
     * updateAllContent: no description, mov/mp4/short URIs or like and comment counts, but it does
     * copy m_apple_product_id.
     */
    public void updateStores(AllContentsBean evtbean) {

        ObjectSet result = db.queryByExample(new AllContentsBean(
                evtbean.getC_id()));
        AllContentsBean content = (AllContentsBean) result.next();
        content.setC_id(evtbean.getC_id());
        content.setC_type_id(evtbean.getC_type_id());
        content.setC_name(evtbean.getC_name());
        content.setC_type_name(evtbean.getC_type_name());
        content.setE_id(evtbean.getE_id());
        content.setC_uri(evtbean.getC_uri());
        content.setC_hi_uri(evtbean.getC_hi_uri());
        content.setC_thumb_hi_uri(evtbean.getC_thumb_hi_uri());
        content.setC_thumb_uri(evtbean.getC_thumb_uri());
        content.setM_apple_product_id(evtbean.getM_apple_product_id());
        content.setC_linkout_uri(evtbean.getC_linkout_uri());
        content.setC_creator_id(evtbean.getC_creator_id());
        content.setC_creator_type(evtbean.getC_creator_type());
        content.setC_creator_name(evtbean.getC_creator_name());
        content.setC_creator_sm_thumb_uri(evtbean.getC_creator_sm_thumb_uri());
        content.setC_creator_sm_thumb_hi_uri(evtbean
                .getC_creator_sm_thumb_hi_uri());
        content.setC_time_since_post(evtbean.getC_time_since_post());
        db.store(content);

    }

    /**
     * Locates the ProfileUserBean by h_id and refreshes its name, thumbnails and photo, video and
     * event counts.
     */
    public void updateProfileUser(ProfileUserBean evtbean) {

        ObjectSet result = db.queryByExample(new ProfileUserBean(
                evtbean.getH_id()));
        ProfileUserBean content = (ProfileUserBean) result.next();
        content.setH_id(evtbean.getH_id());
        content.setC_num_photos(evtbean.getC_num_photos());
        content.setC_num_videos(evtbean.getC_num_videos());
        content.setE_num_events(evtbean.getE_num_events());
        content.setH_name(evtbean.getH_name());
        content.setH_thumb_hi_uri(evtbean.getH_thumb_hi_uri());
        content.setH_thumb_uri(evtbean.getH_thumb_uri());
        db.store(content);

    }

    /**
     * Locates the CrowdHostBean by h_id and copies its account, social, follower and media-count
     * fields.
     */
    public void updateCrowdHost(CrowdHostBean Hostbean) {
        ObjectSet result = db.queryByExample(new CrowdHostBean(
                Hostbean.getH_id()));
        CrowdHostBean update = (CrowdHostBean) result.next();
        update.setH_id(Hostbean.getH_id());
        update.setH_name(Hostbean.getH_name());
        update.setH_account_type_id(Hostbean.getH_account_type_id());
        update.setH_account_type_name(Hostbean.getH_account_type_name());
        update.setH_thumb_uri(Hostbean.getH_thumb_uri());
        update.setH_thumb_hi_uri(Hostbean.getH_thumb_hi_uri());
        update.setH_facebook_handle(Hostbean.getH_facebook_handle());
        update.setH_twitter_handle(Hostbean.getH_twitter_handle());
        update.setF_is_following(Hostbean.getF_is_following());
        update.setF_num_followers(Hostbean.getF_num_followers());
        update.setF_num_followees(Hostbean.getF_num_followees());
        update.setE_num_events(Hostbean.getE_num_events());
        update.setC_num_photos(Hostbean.getC_num_photos());
        update.setC_num_videos(Hostbean.getC_num_videos());
        db.store(update);

    }

    /**
     * Locates the CrowdUserBean by u_id and copies every listed field, including the sync and
     * phone-contacts flags.
     */
    public void updateCrowdUser(CrowdUserBean Userbean) {
        ObjectSet result = db.queryByExample(new CrowdUserBean(
                Userbean.getU_id()));
        CrowdUserBean update = (CrowdUserBean) result.next();
        update.setU_id(Userbean.getU_id());
        update.setU_name(Userbean.getU_name());
        update.setU_password(Userbean.getU_password());
        update.setU_email(Userbean.getU_email());
        update.setU_zip(Userbean.getU_zip());
        update.setU_account_type_id(Userbean.getU_account_type_id());
        update.setU_account_type_name(Userbean.getU_account_type_name());
        update.setU_first_name(Userbean.getU_first_name());
        update.setU_last_name(Userbean.getU_last_name());
        update.setU_thumb_uri(Userbean.getU_thumb_uri());
        update.setU_thumb_hi_uri(Userbean.getU_thumb_hi_uri());
        update.setU_sm_thumb_uri(Userbean.getU_sm_thumb_uri());
        update.setU_sm_thumb_hi_uri(Userbean.getU_sm_thumb_hi_uri());
        update.setU_fb_id(Userbean.getU_fb_id());
        update.setU_twitter_handle(Userbean.getU_twitter_handle());
        update.setF_is_following(Userbean.getF_is_following());
        update.setF_num_followers(Userbean.getF_num_followers());
        update.setF_num_followees(Userbean.getF_num_followees());
        update.setE_num_events(Userbean.getE_num_events());
        update.setC_num_photos(Userbean.getC_num_photos());
        update.setC_num_videos(Userbean.getC_num_videos());
        update.setU_sync_itunes(Userbean.getU_sync_itunes());
        update.setU_sync_contacts(Userbean.getU_sync_contacts());
        update.setU_sync_fb_artists(Userbean.getU_sync_fb_artists());
        update.setU_sync_fb_users(Userbean.getU_sync_fb_users());
        update.setU_sync_tw_artists(Userbean.getU_sync_tw_artists());
        update.setU_sync_tw_users(Userbean.getU_sync_tw_users());
        update.setU_use_phone_contacts(Userbean.getU_use_phone_contacts());
        db.store(update);

    }

    /**
     * Same copy as updateEventNowHost except e_id, which already equals the id used in the query;
     * it also logs at error level on each call.
     */
    public void updateEventHost(EventBean evtbean) {
        Log.e("In update", "In update");
        ObjectSet result = db.queryByExample(new EventBean(
                evtbean.getE_id()));
        EventBean found = (EventBean) result.next();
        found.setE_name(evtbean.getE_name());
        found.setE_start_timestamp(evtbean.getE_start_timestamp());
        found.setE_end_timestamp(evtbean.getE_end_timestamp());
        found.setE_start_datetime(evtbean.getE_start_datetime());
        found.setE_end_datetime(evtbean.getE_end_datetime());
        found.setE_start_datetime_lit(evtbean.getE_start_datetime_lit());
        found.setE_end_datetime_lit(evtbean.getE_end_datetime_lit());
        found.setE_desc(evtbean.getE_desc());
        found.setE_thumb_uri(evtbean.getE_thumb_uri());
        found.setE_thumb_hi_uri(evtbean.getE_thumb_hi_uri());
        found.setE_sm_thumb_uri(evtbean.getE_sm_thumb_uri());
        found.setE_sm_thumb_hi_uri(evtbean.getE_sm_thumb_hi_uri());
        found.setE_promo_uri(evtbean.getE_promo_uri());
        found.setE_promo_hi_uri(evtbean.getE_promo_hi_uri());
        found.setL_id(evtbean.getL_id());
        found.setL_name(evtbean.getL_name());
        found.setL_desc(evtbean.getL_desc());
        found.setL_thumb_uri(evtbean.getL_thumb_uri());
        found.setL_thumb_hi_uri(evtbean.getL_thumb_hi_uri());
        found.setL_address_one(evtbean.getL_address_one());
        found.setL_address_two(evtbean.getL_address_two());
        found.setL_city(evtbean.getL_city());
        found.setL_state_abr(evtbean.getL_state_abr());
        found.setL_zip(evtbean.getL_zip());
        found.setL_more_info_url(evtbean.getL_more_info_url());
        found.setE_ticket_url(evtbean.getE_ticket_url());
        found.setHost(evtbean.getHost());
        found.setL_latitude(evtbean.getL_latitude());
        found.setL_longitude(evtbean.getL_longitude());
        found.setL_distance(evtbean.getL_distance());
        found.setE_attendable(evtbean.getE_attendable());
        found.setE_is_checked_in_flag(evtbean.getE_is_checked_in_flag());
        db.store(found);

    }

    /**
     * Marks one AllContentsBean, found by c_id, as liked by this user and raises its like count by
     * one, without committing.
     */
    public void updateContentLiked(String c_id) {

        Log.e("update key", "--------- C ID --[liked]---" + c_id);
        ObjectSet result = db.queryByExample(new AllContentsBean(c_id));
        AllContentsBean found = (AllContentsBean) result.next();
        // The flag is set and the count raised on every call, even when the flag is already "1".
        found.setC_u_r_likes("1");
        // The count is kept as a String: "12" parses to 12 and is written back as "13"; a null or
        // non-numeric count throws NumberFormatException before anything is stored.
        found.setC_num_likes(String.valueOf(Integer.parseInt(found
                .getC_num_likes()) + 1));
        db.store(found);

    }

    /**
     * Reverse of updateContentLiked: clears the flag to "0" and lowers the count by one.
     */
    public void updateContentUnliked(String c_id) {

        Log.e("update key", "--------- C ID --[unliked]---" + c_id);
        ObjectSet result = db.queryByExample(new AllContentsBean(c_id));
        AllContentsBean found = (AllContentsBean) result.next();
        found.setC_u_r_likes("0");
        // No lower bound is applied, so a stored count of "0" becomes "-1".
        found.setC_num_likes(String.valueOf(Integer.parseInt(found
                .getC_num_likes()) - 1));
        db.store(found);

    }

    /**
     * Locates the CheckedInBean by e_id and copies its user id and coordinates.
     */
    public void updateCheckInBean(CheckedInBean chkbn) {

        ObjectSet result = db.queryByExample(new CheckedInBean(chkbn.getE_id()));
        CheckedInBean found = (CheckedInBean) result.next();
        found.setE_id(chkbn.getE_id());
        found.setU_id(chkbn.getU_id());
        found.setL_latitude(chkbn.getL_latitude());
        found.setL_longitude(chkbn.getL_longitude());
        db.store(found);

    }

    /**
     * Loads the whole EventBean extent and scans it, so the cost grows with the number of stored
     * events.
     */
    public boolean isEventNowExists(String e_id) {

        boolean flag = false;
        List<EventBean> list = fetchEventsNowDetails();
        // An empty list returns false, which is also what the loop alone would give.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++)
                if (e_id.equalsIgnoreCase(list.get(i).getE_id())) {
                    flag = true;
                    break;
                }
            return flag;
        } else {
            return false;
        }

    }

    /**
     * Checks AllContentsBean c_id values, the same test as isContentExists.
     */
    public boolean isEventExists(String c_id) {

        boolean flag = false;
        List<AllContentsBean> list = fetchAllContentDetails();
        for (int i = 0; i < list.size(); i++)
            if (c_id.equalsIgnoreCase(list.get(i).getC_id())) {

                flag = true;
                break;
            }

        return flag;
    }

    /**
     * True only when a single AllContentsBean matches both e_id and c_id, each ignoring case.
     */
    public boolean isArtistsEventExists(String e_id, String c_id) {

        boolean flag = false;
        List<AllContentsBean> list = fetchAllContentDetails();
        for (int i = 0; i < list.size(); i++)
            if (e_id.equalsIgnoreCase(list.get(i).getE_id())) {
                if (c_id.equalsIgnoreCase(list.get(i).getC_id())) {

                    flag = true;
                    break;
                }
            }
        return flag;
    }

    /**
     * Scans StoreBean objects by c_id; a null c_id argument throws NullPointerException.
     */
    public boolean isStoreExists(String c_id) {

        boolean flag = false;
        List<StoreBean> list = fetchStoreDetails();
        for (int i = 0; i < list.size(); i++)
            if (c_id.equalsIgnoreCase(list.get(i).getC_id())) {

                flag = true;
                break;
            }

        return flag;
    }

    public boolean isContentExists(String c_id) {

        boolean flag = false;
        List<AllContentsBean> list = fetchAllContentDetails();
        for (int i = 0; i < list.size(); i++)
            if (c_id.equalsIgnoreCase(list.get(i).getC_id())) {

                flag = true;
                break;
            }

        return flag;
    }

    /**
     * True once any stored check-in has this e_id, ignoring case.
     */
    public boolean isEventAlreadyChecked(String e_id) {

        boolean flag = false;
        List<CheckedInBean> list = fetchCheckedInDetails();
        for (int i = 0; i < list.size(); i++)
            if (e_id.equalsIgnoreCase(list.get(i).getE_id())) {

                flag = true;
                break;
            }
        return flag;
    }

    /**
     * Scans every CommentBean for the given comment id, ignoring case.
     */
    public boolean isCommentAlreadyExists(String c_comment_id) {

        boolean flag = false;
        List<CommentBean> list = fetchCommentDetails();
        for (int i = 0; i < list.size(); i++)
            if (c_comment_id.equalsIgnoreCase(list.get(i).getC_comment_id())) {

                flag = true;
                break;
            }

        return flag;
    }

    /**
     * Matches on e_id alone over all EventBean objects, giving the same answer as the one-argument
     * overload.
     */
    public boolean isEventNowExists(String e_id, String h_id) {

        boolean flag = false;
        List<EventBean> list = fetchEventsNowDetails();
        for (int i = 0; i < list.size(); i++)
            if (e_id.equalsIgnoreCase(list.get(i).getE_id())) {

                flag = true;
                break;
            }

        return flag;
    }

    /**
     * Has no break after a match, so the whole host list is always scanned; the result is still
     * true once any host matches.
     */
    public boolean isArtistExists(String h_id) {

        boolean flag = false;
        List<CrowdHostBean> list = fetchHost();
        for (int i = 0; i < list.size(); i++)
            if (h_id.equalsIgnoreCase(list.get(i).getH_id())) {

                flag = true;

            }

        return flag;
    }

    public boolean isProfileUserExists(String h_id) {

        boolean flag = false;
        List<ProfileUserBean> list = fetchEventUser();
        for (int i = 0; i < list.size(); i++)
            if (h_id.equalsIgnoreCase(list.get(i).getH_id())) {

                flag = true;

            }

        return flag;
    }

    /**
     * Scans every CrowdUserBean by u_id without stopping early; U_id must be non-null.
     */
    public boolean isUserExists(String U_id) {

        boolean flag = false;
        List<CrowdUserBean> list = fetchUserCrowd();
        for (int i = 0; i < list.size(); i++)
            if (U_id.equalsIgnoreCase(list.get(i).getU_id())) {

                flag = true;

            }

        return flag;
    }

    /**
     * Reads ProfileUserBean objects by h_id, the same test as isProfileUserExists.
     */
    public boolean isCrowdUserExists(String H_id) {

        boolean flag = false;
        List<ProfileUserBean> list = fetchEventUser();
        for (int i = 0; i < list.size(); i++)
            if (H_id.equalsIgnoreCase(list.get(i).getH_id())) {

                flag = true;

            }

        return flag;
    }

    /**
     * Deletes each stored SignInBean through delete(), so every removal is committed on its own.
     */
    public void deleteSignIN() {

        List<SignInBean> ubeanlist = fetchSignInUserDetails();
        for (SignInBean ubean : ubeanlist) {
            delete(ubean);
        }

    }

    /**
     * Removes every CrowdUserBean, one commit per object.
     */
    public void deleteUser() {

        List<CrowdUserBean> ubeanlist = fetchUserCrowd();
        for (CrowdUserBean ubean : ubeanlist) {
            delete(ubean);
        }

    }

    /**
     * Null is ignored; otherwise db4o deletes the object, which must be one this container stored
     * or returned, and the deletion is committed immediately.
     */
    public void delete(Object obj) {

        if (obj != null) {
            db.delete(obj);
            db.commit();
        }
    }

    /**
     * Removes every EventBean, including those saved through saveEventsHost and saveUserItem,
     * since they all share the class.
     */
    public void deleteEventUser() {

        List<EventBean> ubeanlist = fetchEventsNowDetails();
        for (EventBean ubean : ubeanlist) {
            delete(ubean);
        }

    }

    public void deleteEventHost() {

    }

    /**
     * Same store-then-commit pattern for StreamBean objects; pending update edits are committed
     * with them.
     */
    public void saveStream(List<StreamBean> mUserBean) {
        try {
            if (mUserBean != null) {
                for (StreamBean ubean : mUserBean) {
                    db.store(ubean);
                }
                db.commit();
            }
        } catch (final UniqueFieldValueConstraintViolationException cex) {
            cex.printStackTrace();
        }
    }

    /**
     * Same field copy as updateAllContent, applied to the stored StreamBean with the same c_id and
     * left uncommitted.
     */
    public void updateStream(StreamBean evtbean) {

        ObjectSet result = db.queryByExample(new StreamBean(evtbean.getC_id()));
        StreamBean content = (StreamBean) result.next();
        content.setC_id(evtbean.getC_id());
        content.setC_name(evtbean.getC_name());
        content.setC_desc(evtbean.getC_desc());
        content.setC_type_id(evtbean.getC_type_id());
        content.setC_type_name(evtbean.getC_type_name());
        content.setE_id(evtbean.getE_id());
        content.setC_mov_uri(evtbean.getC_mov_uri());
        content.setC_mp4_uri(evtbean.getC_mp4_uri());
        content.setC_uri(evtbean.getC_uri());
        content.setC_hi_uri(evtbean.getC_hi_uri());
        content.setC_thumb_hi_uri(evtbean.getC_thumb_hi_uri());
        content.setC_thumb_uri(evtbean.getC_thumb_uri());
        content.setC_linkout_uri(evtbean.getC_linkout_uri());
        content.setC_short_uri(evtbean.getC_short_uri());
        content.setC_creator_id(evtbean.getC_creator_id());
        content.setC_creator_type(evtbean.getC_creator_type());
        content.setC_creator_name(evtbean.getC_creator_name());
        content.setC_creator_sm_thumb_uri(evtbean.getC_creator_sm_thumb_uri());
        content.setC_creator_sm_thumb_hi_uri(evtbean
                .getC_creator_sm_thumb_hi_uri());
        content.setC_time_since_post(evtbean.getC_time_since_post());
        content.setC_num_likes(evtbean.getC_num_likes());
        content.setC_u_r_likes(evtbean.getC_u_r_likes());
        content.setC_num_comments(evtbean.getC_num_comments());
        content.setComment(evtbean.getComment());
        db.store(content);

    }

    /**
     * Breaks on the first StreamBean whose c_id equals C_id, ignoring case.
     */
    public boolean isStreamExists(String C_id) {
        boolean flag = false;
        List<StreamBean> list = fetchStream();
        for (int i = 0; i < list.size(); i++)
            if (C_id.equalsIgnoreCase(list.get(i).getC_id())) {

                flag = true;
                break;
            }
        return flag;
    }

    /**
     * StreamBean counterpart of updateContentLiked: sets the flag to "1" and adds one to the
     * parsed count, so "4" becomes "5".
     */
    public void updateLiked(String c_id) {

        ObjectSet result = db.queryByExample(new StreamBean(c_id));
        StreamBean found = (StreamBean) result.next();
        found.setC_u_r_likes("1");
        found.setC_num_likes(String.valueOf(Integer.parseInt(found
                .getC_num_likes()) + 1));
        db.store(found);

    }

    /**
     * Clears the StreamBean flag to "0" and subtracts one from the count, with no floor at zero.
     */
    public void updateUnliked(String c_id) {
        ObjectSet result = db.queryByExample(new StreamBean(c_id));
        StreamBean found = (StreamBean) result.next();
        found.setC_u_r_likes("0");
        found.setC_num_likes(String.valueOf(Integer.parseInt(found
                .getC_num_likes()) - 1));
        db.store(found);

    }

    /**
     * Removes every AllContentsBean, not only those of one event.
     */
    public void deleteAllContent() {

        // Each object is deleted with its own commit, so if a deletion fails partway, the objects
        // already removed stay deleted.
        List<AllContentsBean> ubeanlist = fetchAllContentDetails();
        for (AllContentsBean ubean : ubeanlist) {
            delete(ubean);
        }

    }

}
