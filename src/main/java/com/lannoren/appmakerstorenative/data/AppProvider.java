/*
 * Exposes the app's SQLite tables through one Android content provider. A static UriMatcher turns
 * each content URI into an integer code, and query, insert, bulkInsert, update and delete each
 * switch on that code to pick a table, adding an _id filter when the URI ends in a numeric
 * segment. Every database call goes through the SQLiteOpenHelper made in onCreate, and applyBatch
 * wraps the base class's per-operation dispatch in one transaction on that same database. Writes
 * notify observers of the URI unless it carries the no-notify fragment. The static contentUri
 * helpers and the nested UriBuilder build the URIs callers pass in, encoding limit, group-by and
 * conflict-mode options as query parameters that the provider methods read back through
 * UriBuilder's static getters.
 */
package com.lannoren.appmakerstorenative.data;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

public class AppProvider extends ContentProvider {
	/**
	 * Must equal the authority written out as a separate literal inside BASE_URI. Every pattern in
	 * the static block is registered under AUTHORITY, so URIs built from BASE_URI only match while
	 * the two strings agree; if they drift apart, every helper-built URI gets UriMatcher.NO_MATCH
	 * and each entry point throws IllegalArgumentException.
	 */
	public static final String AUTHORITY = "com.lannoren.appFAAJI1065FM.provider.data";

	/**
	 * Holds the same string as UriBuilder.FRAGMENT_NO_NOTIFY, which is the constant isIgnoreNotify
	 * actually compares against. Changing one without the other would let callers that still use
	 * this constant build URIs whose fragment no longer suppresses notification.
	 */
	@Deprecated
	public static final String FRAGMENT_NO_NOTIFY = "no-notify";

	/**
	 * Match codes come in pairs. A directory code has low four bits equal to 2 (MATCH_TYPE_DIR),
	 * and its item partner is that code plus 15, whose low four bits are 1 (MATCH_TYPE_ITEM).
	 * Example: 4162 is 260 * 16 + 2, and 4177 is 260 * 16 + 17, which masks to 1. getType looks
	 * only at those low bits, so a new code must keep this layout or it gets the wrong MIME type.
	 */
	protected static final int MATCH_ABOUTUSGADGETITEM_CONTENT_URI = 4162;
	protected static final int MATCH_ABOUTUSGADGETITEM_CONTENT_URI_ITEM = 4177;
	protected static final int MATCH_APPCONTENT_CONTENT_URI = 5186;
	protected static final int MATCH_APPCONTENT_CONTENT_URI_ITEM = 5201;
	protected static final int MATCH_BLOGGADGETITEM_CONTENT_URI = 4514;
	protected static final int MATCH_BLOGGADGETITEM_CONTENT_URI_ITEM = 4529;
	protected static final int MATCH_BOOKINGGADGETITEM_CONTENT_URI = 4962;
	protected static final int MATCH_BOOKINGGADGETITEM_CONTENT_URI_ITEM = 4977;
	protected static final int MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI = 5218;
	protected static final int MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI_ITEM = 5233;
	/**
	 * This code and MATCH_LOCATIONSFROMGADGETID, MATCH_INFORMATIONWITHTAGS and
	 * MATCH_SUBGADGETSWITHGADGETS have no item partner and appear only in query's switch. Because
	 * of that, insert, bulkInsert, update and delete send their URIs to the default branch and
	 * throw IllegalArgumentException.
	 */
	protected static final int MATCH_CONTACTSANDSOCIALSFROMGADGETID_CONTENT_URI = 5426;
	protected static final int MATCH_CONTACTSANDSOCIALS_CONTENT_URI = 4098;
	protected static final int MATCH_CONTACTSANDSOCIALS_CONTENT_URI_ITEM = 4113;
	protected static final int MATCH_COUNTRYRESPONSE_CONTENT_URI = 4994;
	protected static final int MATCH_COUNTRYRESPONSE_CONTENT_URI_ITEM = 5009;
	protected static final int MATCH_EMPLOYEESGADGETITEM_CONTENT_URI = 4450;
	protected static final int MATCH_EMPLOYEESGADGETITEM_CONTENT_URI_ITEM = 4465;
	protected static final int MATCH_EVENTSGADGETITEM_CONTENT_URI = 4866;
	protected static final int MATCH_EVENTSGADGETITEM_CONTENT_URI_ITEM = 4881;
	protected static final int MATCH_FACEBOOKGADGETITEM_CONTENT_URI = 4674;
	protected static final int MATCH_FACEBOOKGADGETITEM_CONTENT_URI_ITEM = 4689;
	protected static final int MATCH_FLICKRGADGETITEM_CONTENT_URI = 4642;
	protected static final int MATCH_FLICKRGADGETITEM_CONTENT_URI_ITEM = 4657;
	protected static final int MATCH_FLICKRITEM_URI = 5250;
	protected static final int MATCH_FLICKRITEM_URI_ITEM = 5265;
	protected static final int MATCH_FORECASTGADGETITEM_CONTENT_URI = 5058;
	protected static final int MATCH_FORECASTGADGETITEM_CONTENT_URI_ITEM = 5073;
	protected static final int MATCH_FORMEDITORGADGETITEM_CONTENT_URI = 4802;
	protected static final int MATCH_FORMEDITORGADGETITEM_CONTENT_URI_ITEM = 4817;
	protected static final int MATCH_FORMEDITORITEMKEEP_CONTENT_URI = 5282;
	protected static final int MATCH_FORMEDITORITEMKEEP_CONTENT_URI_ITEM = 5297;
	protected static final int MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI = 4834;
	protected static final int MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI_ITEM = 4849;
	protected static final int MATCH_GADGET_CONTENT_URI = 4738;
	protected static final int MATCH_GADGET_CONTENT_URI_ITEM = 4753;
	protected static final int MATCH_GOODSGADGETITEM_CONTENT_URI = 4482;
	protected static final int MATCH_GOODSGADGETITEM_CONTENT_URI_ITEM = 4497;
	protected static final int MATCH_GOTOWEBGADGETITEM_CONTENT_URI = 4418;
	protected static final int MATCH_GOTOWEBGADGETITEM_CONTENT_URI_ITEM = 4433;
	protected static final int MATCH_INFORMATIONGADGETITEM_CONTENT_URI = 4578;
	protected static final int MATCH_INFORMATIONGADGETITEM_CONTENT_URI_ITEM = 4593;
	protected static final int MATCH_INFORMATIONWITHTAGS_CONTENT_URI = 5442;
	protected static final int MATCH_ISSUANCE_CONTENT_URI = 5346;
	protected static final int MATCH_ISSUANCE_CONTENT_URI_ITEM = 5361;
	protected static final int MATCH_KEYVALUESAVEABLE_CONTENT_URI = 4770;
	protected static final int MATCH_KEYVALUESAVEABLE_CONTENT_URI_ITEM = 4785;
	protected static final int MATCH_LINKSGADGETITEM_CONTENT_URI = 4898;
	protected static final int MATCH_LINKSGADGETITEM_CONTENT_URI_ITEM = 4913;
	protected static final int MATCH_LOCATIONSFROMGADGETID_CONTENT_URI = 5410;
	protected static final int MATCH_LOCATIONS_CONTENT_URI = 4194;
	protected static final int MATCH_LOCATIONS_CONTENT_URI_ITEM = 4209;
	protected static final int MATCH_LOGINUSER_CONTENT_URI = 5026;
	protected static final int MATCH_LOGINUSER_CONTENT_URI_ITEM = 5041;
	protected static final int MATCH_NEWSGADGETITEM_CONTENT_URI = 4354;
	protected static final int MATCH_NEWSGADGETITEM_CONTENT_URI_ITEM = 4369;
	protected static final int MATCH_NEWSITEM_CONTENT_URI = 5314;
	protected static final int MATCH_NEWSITEM_CONTENT_URI_ITEM = 5329;
	protected static final int MATCH_PHOTOGADGETITEM_CONTENT_URI = 4610;
	protected static final int MATCH_PHOTOGADGETITEM_CONTENT_URI_ITEM = 4625;
	protected static final int MATCH_PODCASTSGADGETITEM_CONTENT_URI = 4930;
	protected static final int MATCH_PODCASTSGADGETITEM_CONTENT_URI_ITEM = 4945;
	protected static final int MATCH_POIGADGETITEM_CONTENT_URI = 5122;
	protected static final int MATCH_POIGADGETITEM_CONTENT_URI_ITEM = 5137;
	protected static final int MATCH_POISTOREDGEOFENCE_CONTENT_URI = 5154;
	protected static final int MATCH_POISTOREDGEOFENCE_CONTENT_URI_ITEM = 5169;
	protected static final int MATCH_QRCODEGADGETITEM_CONTENT_URI = 4226;
	protected static final int MATCH_QRCODEGADGETITEM_CONTENT_URI_ITEM = 4241;
	protected static final int MATCH_RADIOGADGETITEM_CONTENT_URI = 4386;
	protected static final int MATCH_RADIOGADGETITEM_CONTENT_URI_ITEM = 4401;
	protected static final int MATCH_STAMPGADGETITEM_CONTENT_URI = 5090;
	protected static final int MATCH_STAMPGADGETITEM_CONTENT_URI_ITEM = 5105;
	protected static final int MATCH_SUBGADGETSWITHGADGETS_CONTENT_URI = 5458;
	protected static final int MATCH_SUBGADGET_CONTENT_URI = 4706;
	protected static final int MATCH_SUBGADGET_CONTENT_URI_ITEM = 4721;
	protected static final int MATCH_TAG_CONTENT_URI = 4130;
	protected static final int MATCH_TAG_CONTENT_URI_ITEM = 4145;
	protected static final int MATCH_TWITTERGADGETITEM_CONTENT_URI = 4546;
	protected static final int MATCH_TWITTERGADGETITEM_CONTENT_URI_ITEM = 4561;
	protected static final int MATCH_TWITTERITEMRESPONSE_CONTENT_URI = 5378;
	protected static final int MATCH_TWITTERITEMRESPONSE_CONTENT_URI_ITEM = 5393;

	// used for the UriMatcher
	protected static final int MATCH_TYPE_CUSTOM = 3;
	/**
	 * Every directory code declared in this class has these low bits, and every item code has
	 * MATCH_TYPE_ITEM's. None of the declared codes masks to MATCH_TYPE_CUSTOM, so getType's
	 * customTypes branch is only reached by a code laid out with low bits 3.
	 */
	protected static final int MATCH_TYPE_DIR = 2;
	protected static final int MATCH_TYPE_ITEM = 1;
	/**
	 * Keeps the low four bits of a match code. UriMatcher.NO_MATCH is -1, whose low four bits are
	 * all set, so an unknown URI masks to 15. That matches none of the three type values and
	 * reaches getType's default branch.
	 */
	protected static final int MATCH_TYPE_MASK = 15;

	protected static final int MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI = 4322;
	protected static final int MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI_ITEM = 4337;
	protected static final int MATCH_YOUTUBECHANNEL_CONTENT_URI = 4290;
	protected static final int MATCH_YOUTUBECHANNEL_CONTENT_URI_ITEM = 4305;
	protected static final int MATCH_YOUTUBEGADGETITEM_CONTENT_URI = 4258;
	protected static final int MATCH_YOUTUBEGADGETITEM_CONTENT_URI_ITEM = 4273;

	/**
	 * Same string as UriBuilder.QUERY_GROUP_BY, the name getGroupBy reads. query passes that
	 * parameter's raw value to SQLiteQueryBuilder as the GROUP BY clause.
	 */
	@Deprecated
	public static final String QUERY_GROUP_BY = "groupBy";
	/**
	 * Same string as UriBuilder.QUERY_LIMIT, the name getLimit reads. The parameter value becomes
	 * the LIMIT clause of query.
	 */
	@Deprecated
	public static final String QUERY_LIMIT = "limit";

	/**
	 * The MIME strings getType returns end in these same suffixes, but getType writes its strings
	 * out in full rather than appending these constants, so editing these does not change getType.
	 */
	public static final String SUBTYPE_DIR = ".dir";
	public static final String SUBTYPE_ITEM = ".item";

	public static final String TAG = AppProvider.class.getSimpleName();

	public static final Uri BASE_URI = Uri.parse("content://com.lannoren.appFAAJI1065FM.provider.data");

	/**
	 * Shared by all instances and filled once in the static block. A URI with no registered
	 * pattern returns NO_MATCH (-1), which each switch sends to its default branch.
	 */
	protected static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Keyed by the full match code, not the masked type. Only getType reads it, and only when the
	 * low four bits equal MATCH_TYPE_CUSTOM; a code with no entry yields null, which getType
	 * returns as the type.
	 */
	protected static final SparseArray<String> customTypes = new SparseArray<>();

	/**
	 * Set in onCreate and used by bulkInsert, insert, update and delete to send change
	 * notifications. query gets its resolver from getContext() instead.
	 */
	protected ContentResolver contentResolver;

	/**
	 * Created in onCreate, and each entry point fetches its database from it per call.
	 * SQLiteOpenHelper hands back its cached database on repeat calls, which is what lets the
	 * insert, update and delete calls made by applyBatch join the transaction opened there.
	 */
	protected SQLiteOpenHelper dbHelper;

	/**
	 * Used by bulkInsert when the URI has no biMode parameter or an empty one. With REPLACE, each
	 * row goes through InsertHelper.replace.
	 */
	protected BulkInsertConflictMode defaultBulkInsertConflictMode = BulkInsertConflictMode.REPLACE;
	/**
	 * Used by insert when the URI has no icMode parameter or its value does not parse as an
	 * integer. It is passed straight to insertWithOnConflict.
	 */
	protected int defaultInsertConflictMode = SQLiteDatabase.CONFLICT_REPLACE;

	static {
		// Each path registered here is the same string as the table name the switches map its code
		// to, so contentUri(tableName) and contentUri(tableName, id) reach that table. The "/#"
		// form matches only when the second segment is all ASCII digits. That is why item branches
		// can treat getLastPathSegment as a plain number.
		matcher.addURI(AUTHORITY, "contacts_and_socials", MATCH_CONTACTSANDSOCIALS_CONTENT_URI);
		matcher.addURI(AUTHORITY, "contacts_and_socials/#", MATCH_CONTACTSANDSOCIALS_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "tags", MATCH_TAG_CONTENT_URI);
		matcher.addURI(AUTHORITY, "tags/#", MATCH_TAG_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "about_us_item", MATCH_ABOUTUSGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "about_us_item/#", MATCH_ABOUTUSGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "about_us_locations", MATCH_LOCATIONS_CONTENT_URI);
		matcher.addURI(AUTHORITY, "about_us_locations/#", MATCH_LOCATIONS_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "qr_code_item", MATCH_QRCODEGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "qr_code_item/#", MATCH_QRCODEGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "gadget_item_you_tube", MATCH_YOUTUBEGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "gadget_item_you_tube/#", MATCH_YOUTUBEGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "youtube_channel", MATCH_YOUTUBECHANNEL_CONTENT_URI);
		matcher.addURI(AUTHORITY, "youtube_channel/#", MATCH_YOUTUBECHANNEL_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "youtube_channel_video", MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI);
		matcher.addURI(AUTHORITY, "youtube_channel_video/#", MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "news_gadget_item", MATCH_NEWSGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "news_gadget_item/#", MATCH_NEWSGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "radio_item", MATCH_RADIOGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "radio_item/#", MATCH_RADIOGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "gotoweb_item", MATCH_GOTOWEBGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "gotoweb_item/#", MATCH_GOTOWEBGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "employees_item", MATCH_EMPLOYEESGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "employees_item/#", MATCH_EMPLOYEESGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "goods_item", MATCH_GOODSGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "goods_item/#", MATCH_GOODSGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "blog_item", MATCH_BLOGGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "blog_item/#", MATCH_BLOGGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "twitter_item", MATCH_TWITTERGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "twitter_item/#", MATCH_TWITTERGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "information_item", MATCH_INFORMATIONGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "information_item/#", MATCH_INFORMATIONGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "photo_item", MATCH_PHOTOGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "photo_item/#", MATCH_PHOTOGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "flickr_item", MATCH_FLICKRGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "flickr_item/#", MATCH_FLICKRGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "facebook_item", MATCH_FACEBOOKGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "facebook_item/#", MATCH_FACEBOOKGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "sub_gadget", MATCH_SUBGADGET_CONTENT_URI);
		matcher.addURI(AUTHORITY, "sub_gadget/#", MATCH_SUBGADGET_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "gadget", MATCH_GADGET_CONTENT_URI);
		matcher.addURI(AUTHORITY, "gadget/#", MATCH_GADGET_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "key_value_saveable", MATCH_KEYVALUESAVEABLE_CONTENT_URI);
		matcher.addURI(AUTHORITY, "key_value_saveable/#", MATCH_KEYVALUESAVEABLE_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "form_editor_item", MATCH_FORMEDITORGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "form_editor_item/#", MATCH_FORMEDITORGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "form_editor_select_options", MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI);
		matcher.addURI(AUTHORITY, "form_editor_select_options/#", MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "events_gadget_item", MATCH_EVENTSGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "events_gadget_item/#", MATCH_EVENTSGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "links_item", MATCH_LINKSGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "links_item/#", MATCH_LINKSGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "podcasts_item", MATCH_PODCASTSGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "podcasts_item/#", MATCH_PODCASTSGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "booking_item", MATCH_BOOKINGGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "booking_item/#", MATCH_BOOKINGGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "countries_list", MATCH_COUNTRYRESPONSE_CONTENT_URI);
		matcher.addURI(AUTHORITY, "countries_list/#", MATCH_COUNTRYRESPONSE_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "login_user", MATCH_LOGINUSER_CONTENT_URI);
		matcher.addURI(AUTHORITY, "login_user/#", MATCH_LOGINUSER_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "forecast_item", MATCH_FORECASTGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "forecast_item/#", MATCH_FORECASTGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "stamp_item", MATCH_STAMPGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "stamp_item/#", MATCH_STAMPGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "poi_item", MATCH_POIGADGETITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "poi_item/#", MATCH_POIGADGETITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "poi_stored_geofece", MATCH_POISTOREDGEOFENCE_CONTENT_URI);
		matcher.addURI(AUTHORITY, "poi_stored_geofece/#", MATCH_POISTOREDGEOFENCE_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "app_content", MATCH_APPCONTENT_CONTENT_URI);
		matcher.addURI(AUTHORITY, "app_content/#", MATCH_APPCONTENT_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "form_editor_conditional_logic", MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI);
		matcher.addURI(AUTHORITY, "form_editor_conditional_logic/#", MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "flickr_data_items", MATCH_FLICKRITEM_URI);
		matcher.addURI(AUTHORITY, "flickr_data_items/#", MATCH_FLICKRITEM_URI_ITEM);
		matcher.addURI(AUTHORITY, "form_editor_keep_after_submit", MATCH_FORMEDITORITEMKEEP_CONTENT_URI);
		matcher.addURI(AUTHORITY, "form_editor_keep_after_submit/#", MATCH_FORMEDITORITEMKEEP_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "news_items", MATCH_NEWSITEM_CONTENT_URI);
		matcher.addURI(AUTHORITY, "news_items/#", MATCH_NEWSITEM_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "stamp_history_items", MATCH_ISSUANCE_CONTENT_URI);
		matcher.addURI(AUTHORITY, "stamp_history_items/#", MATCH_ISSUANCE_CONTENT_URI_ITEM);
		matcher.addURI(AUTHORITY, "twitter_users", MATCH_TWITTERITEMRESPONSE_CONTENT_URI);
		matcher.addURI(AUTHORITY, "twitter_users/#", MATCH_TWITTERITEMRESPONSE_CONTENT_URI_ITEM);
		// These four paths register only the directory pattern. A URI with an id segment after
		// them returns NO_MATCH and throws in every entry point.
		matcher.addURI(AUTHORITY, "about_us_location_by_gadget_id", MATCH_LOCATIONSFROMGADGETID_CONTENT_URI);
		matcher.addURI(AUTHORITY, "about_us_contacts_and_socials_by_gadget_id", MATCH_CONTACTSANDSOCIALSFROMGADGETID_CONTENT_URI);
		matcher.addURI(AUTHORITY, "information_with_tags_view", MATCH_INFORMATIONWITHTAGS_CONTENT_URI);
		matcher.addURI(AUTHORITY, "subgadget_with_gadget", MATCH_SUBGADGETSWITHGADGETS_CONTENT_URI);
	}

	/**
	 * Opens no database itself. It only builds the helper and caches the resolver, so both fields
	 * are null until the system calls this. Returning true reports a successful start.
	 */
	@Override
	public boolean onCreate() {
		Context context = getContext();
		// DbHelper is the SQLiteOpenHelper behind every table named in the switches. Each entry
		// point asks it for a readable or writable database per call instead of holding one here.
		dbHelper = new DbHelper(context);
		contentResolver = context.getContentResolver();
		return true;
	}

	/**
	 * Picks the MIME type from the low four bits of the match code alone, so all tables share one
	 * item string and one dir string. Example: tags/3 matches 4145, and 4145 & 15 is 1, giving the
	 * item type. An unmatched URI gives -1, and -1 & 15 is 15, which falls to the
	 * IllegalArgumentException.
	 */
	@Override
	public String getType(Uri uri) {

		String type;

		int code = matcher.match(uri);

		switch (code & MATCH_TYPE_MASK) {
			case MATCH_TYPE_ITEM:
				type = "vnd.android.cursor.item/vnd.com.lannoren.appFAAJI1065FM.provider.data.item";
				break;
			case MATCH_TYPE_DIR:
				type = "vnd.android.cursor.dir/vnd.com.lannoren.appFAAJI1065FM.provider.data.dir";
				break;
			case MATCH_TYPE_CUSTOM:
				// Looks up the unmasked code; a code missing from customTypes makes getType return
				// null.
				type = customTypes.get(code);
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri "+uri);
		}

		return type;
	}

	/**
	 * Sets the table on a fresh SQLiteQueryBuilder, narrows item URIs to one _id, then runs the
	 * query with the URI's groupBy and limit parameters and a null HAVING. An unknown URI throws
	 * before any database is opened.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder query = new SQLiteQueryBuilder();

		final int matching = matcher.match(uri);

		switch(matching) {
			// Directory branches set only the table, so the caller's selection, arguments and sort
			// order reach the query unchanged, and a null selection reads every row.
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI:
				query.setTables("contacts_and_socials");
				break;
			// Item branches add a bound _id clause after the caller's selection and the id after
			// the caller's arguments, so the placeholders stay in order. Example: selection "name
			// = ?", args ["a"] and uri contacts_and_socials/7 give "(name = ?) AND (_id = ?)" with
			// ["a", "7"]. With no caller selection, the result is just "_id = ?" with ["7"].
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI_ITEM:
				query.setTables("contacts_and_socials");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_TAG_CONTENT_URI:
				query.setTables("tags");
				break;
			case MATCH_TAG_CONTENT_URI_ITEM:
				query.setTables("tags");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI:
				query.setTables("about_us_item");
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("about_us_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_LOCATIONS_CONTENT_URI:
				query.setTables("about_us_locations");
				break;
			case MATCH_LOCATIONS_CONTENT_URI_ITEM:
				query.setTables("about_us_locations");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI:
				query.setTables("qr_code_item");
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("qr_code_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI:
				query.setTables("gadget_item_you_tube");
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("gadget_item_you_tube");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI:
				query.setTables("youtube_channel");
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI_ITEM:
				query.setTables("youtube_channel");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI:
				query.setTables("youtube_channel_video");
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI_ITEM:
				query.setTables("youtube_channel_video");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI:
				query.setTables("news_gadget_item");
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("news_gadget_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI:
				query.setTables("radio_item");
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("radio_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI:
				query.setTables("gotoweb_item");
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("gotoweb_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI:
				query.setTables("employees_item");
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("employees_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI:
				query.setTables("goods_item");
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("goods_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI:
				query.setTables("blog_item");
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("blog_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI:
				query.setTables("twitter_item");
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("twitter_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI:
				query.setTables("information_item");
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("information_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI:
				query.setTables("photo_item");
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("photo_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI:
				query.setTables("flickr_item");
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("flickr_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI:
				query.setTables("facebook_item");
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("facebook_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_SUBGADGET_CONTENT_URI:
				query.setTables("sub_gadget");
				break;
			case MATCH_SUBGADGET_CONTENT_URI_ITEM:
				query.setTables("sub_gadget");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_GADGET_CONTENT_URI:
				query.setTables("gadget");
				break;
			case MATCH_GADGET_CONTENT_URI_ITEM:
				query.setTables("gadget");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI:
				query.setTables("key_value_saveable");
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI_ITEM:
				query.setTables("key_value_saveable");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI:
				query.setTables("form_editor_item");
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("form_editor_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI:
				query.setTables("form_editor_select_options");
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI_ITEM:
				query.setTables("form_editor_select_options");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI:
				query.setTables("events_gadget_item");
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("events_gadget_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI:
				query.setTables("links_item");
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("links_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI:
				query.setTables("podcasts_item");
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("podcasts_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI:
				query.setTables("booking_item");
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("booking_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI:
				query.setTables("countries_list");
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI_ITEM:
				query.setTables("countries_list");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_LOGINUSER_CONTENT_URI:
				query.setTables("login_user");
				break;
			case MATCH_LOGINUSER_CONTENT_URI_ITEM:
				query.setTables("login_user");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI:
				query.setTables("forecast_item");
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("forecast_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI:
				query.setTables("stamp_item");
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("stamp_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI:
				query.setTables("poi_item");
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI_ITEM:
				query.setTables("poi_item");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI:
				query.setTables("poi_stored_geofece");
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI_ITEM:
				query.setTables("poi_stored_geofece");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_APPCONTENT_CONTENT_URI:
				query.setTables("app_content");
				break;
			case MATCH_APPCONTENT_CONTENT_URI_ITEM:
				query.setTables("app_content");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI:
				query.setTables("form_editor_conditional_logic");
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI_ITEM:
				query.setTables("form_editor_conditional_logic");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FLICKRITEM_URI:
				query.setTables("flickr_data_items");
				break;
			case MATCH_FLICKRITEM_URI_ITEM:
				query.setTables("flickr_data_items");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI:
				query.setTables("form_editor_keep_after_submit");
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI_ITEM:
				query.setTables("form_editor_keep_after_submit");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_NEWSITEM_CONTENT_URI:
				query.setTables("news_items");
				break;
			case MATCH_NEWSITEM_CONTENT_URI_ITEM:
				query.setTables("news_items");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_ISSUANCE_CONTENT_URI:
				query.setTables("stamp_history_items");
				break;
			case MATCH_ISSUANCE_CONTENT_URI_ITEM:
				query.setTables("stamp_history_items");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI:
				query.setTables("twitter_users");
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI_ITEM:
				query.setTables("twitter_users");
				selection = concatenateWhere(selection, "_id = ?");
				selectionArgs = appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
				break;
			// These four branches have no item form, so the caller's selection is used unchanged.
			// The same codes have no branch in the write methods, which limits them to reads.
			case MATCH_LOCATIONSFROMGADGETID_CONTENT_URI:
				query.setTables("about_us_location_by_gadget_id");
				break;
			case MATCH_CONTACTSANDSOCIALSFROMGADGETID_CONTENT_URI:
				query.setTables("about_us_contacts_and_socials_by_gadget_id");
				break;
			case MATCH_INFORMATIONWITHTAGS_CONTENT_URI:
				query.setTables("information_with_tags_view");
				break;
			case MATCH_SUBGADGETSWITHGADGETS_CONTENT_URI:
				query.setTables("subgadget_with_gadget");
				break;
			// Also reached by NO_MATCH, so a URI with a wrong authority, a misspelled path or a
			// non-numeric id segment ends here.
			default:
				throw new IllegalArgumentException("Unsupported uri "+uri);
		}

		// groupBy and limit come from the URI's query parameters, so a caller asks for them by
		// building the URI with UriBuilder.groupBy or limit. A missing parameter yields null and
		// the clause is left out. The strings go into the SQL as written; for example, limit=10
		// becomes LIMIT 10.
		Cursor c = query.query(
				dbHelper.getReadableDatabase(),
				projection, selection, selectionArgs,
				UriBuilder.getGroupBy(uri),
				null,
				sortOrder,
				UriBuilder.getLimit(uri));

		// Registers the URI the caller passed. The resolver matches observers by authority and
		// path segments, so limit or groupBy parameters on this URI do not stop a notifying write
		// to the same table path from reaching the cursor.
		c.setNotificationUri(getContext().getContentResolver(), uri);

		return c;
	}

	/**
	 * Opens one transaction around the base class's loop, which hands each operation to this
	 * provider's insert, update, delete or query. Those calls fetch the same database from
	 * dbHelper, so their writes join this transaction. If any operation throws,
	 * setTransactionSuccessful is skipped, endTransaction rolls all of them back, and the
	 * exception still propagates to the caller. Each write's own notifyUri call runs inside the
	 * loop, before endTransaction.
	 */
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {

		ContentProviderResult[] res;

		SQLiteDatabase sql = dbHelper.getWritableDatabase();
		sql.beginTransaction();
		try {
			// The results array comes back in the order of operations; back-references between
			// operations are resolved by the base class while it walks this list.
			res = super.applyBatch(operations);
			sql.setTransactionSuccessful();
		} finally {
			sql.endTransaction();
		}

		return res;
	}

	/**
	 * Accepts only directory URIs of writable tables; an item URI or a query-only path throws
	 * before any transaction begins. All rows are written in one transaction, and observers are
	 * notified once at the end rather than per row, even when values is empty.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {

		String table;

		switch(matcher.match(uri)) {
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI:
				table = "contacts_and_socials";
				break;
			case MATCH_TAG_CONTENT_URI:
				table = "tags";
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI:
				table = "about_us_item";
				break;
			case MATCH_LOCATIONS_CONTENT_URI:
				table = "about_us_locations";
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI:
				table = "qr_code_item";
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI:
				table = "gadget_item_you_tube";
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI:
				table = "youtube_channel";
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI:
				table = "youtube_channel_video";
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI:
				table = "news_gadget_item";
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI:
				table = "radio_item";
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI:
				table = "gotoweb_item";
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI:
				table = "employees_item";
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI:
				table = "goods_item";
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI:
				table = "blog_item";
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI:
				table = "twitter_item";
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI:
				table = "information_item";
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI:
				table = "photo_item";
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI:
				table = "flickr_item";
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI:
				table = "facebook_item";
				break;
			case MATCH_SUBGADGET_CONTENT_URI:
				table = "sub_gadget";
				break;
			case MATCH_GADGET_CONTENT_URI:
				table = "gadget";
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI:
				table = "key_value_saveable";
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI:
				table = "form_editor_item";
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI:
				table = "form_editor_select_options";
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI:
				table = "events_gadget_item";
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI:
				table = "links_item";
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI:
				table = "podcasts_item";
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI:
				table = "booking_item";
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI:
				table = "countries_list";
				break;
			case MATCH_LOGINUSER_CONTENT_URI:
				table = "login_user";
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI:
				table = "forecast_item";
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI:
				table = "stamp_item";
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI:
				table = "poi_item";
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI:
				table = "poi_stored_geofece";
				break;
			case MATCH_APPCONTENT_CONTENT_URI:
				table = "app_content";
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI:
				table = "form_editor_conditional_logic";
				break;
			case MATCH_FLICKRITEM_URI:
				table = "flickr_data_items";
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI:
				table = "form_editor_keep_after_submit";
				break;
			case MATCH_NEWSITEM_CONTENT_URI:
				table = "news_items";
				break;
			case MATCH_ISSUANCE_CONTENT_URI:
				table = "stamp_history_items";
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI:
				table = "twitter_users";
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri "+uri);
		}

		// Reads the biMode parameter with Enum.valueOf, so it must be exactly INSERT or REPLACE.
		// Any other non-empty value, such as "replace", throws IllegalArgumentException before the
		// transaction starts.
		BulkInsertConflictMode conflict = UriBuilder.getBulkInsertConflictMode(uri, defaultBulkInsertConflictMode);

		// Taken once and shared by the InsertHelper and the plain insert path, so both write
		// inside the transaction begun on the next line.
		SQLiteDatabase sql = dbHelper.getWritableDatabase();
		sql.beginTransaction();
		int count = 0;
		// Bound to the table picked above; all rows reuse its compiled statements, closed in finally.
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(sql, table);
		try {
			// A null values array throws NullPointerException here, inside try, so the finally
			// still closes the helper and ends the transaction without marking it successful,
			// leaving nothing written.
			for (ContentValues value : values) {
				long res;
				// conflict is fixed before the loop, so every row in one call uses the same
				// strategy; mixing strategies needs separate bulkInsert calls with different
				// biMode URIs.
				if (conflict == BulkInsertConflictMode.REPLACE) {
					res = ih.replace(value);
				} else {
					res = sql.insert(table, null, value);
				}
				// Both return -1 for a row they could not write. Such rows are skipped
				// without stopping the loop, so the count can be lower than values.length.
				if (res != -1) count++;
			}
			sql.setTransactionSuccessful();
		} finally {
			ih.close();
			sql.endTransaction();
		}

		// Sent after endTransaction, so observers that re-query see the committed rows. It is
		// skipped when the URI carries the no-notify fragment.
		if (!UriBuilder.isIgnoreNotify(uri)) {
			notifyUri(contentResolver, uri);
		}

		return count;
	}

	/**
	 * Directory URIs only; the switch holds no item codes, so a caller cannot pick the row id
	 * through the URI. Only the conflict mode is read from the URI, and it defaults to replacing
	 * clashing rows.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id;
		String table;
		
		switch(matcher.match(uri)) {
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI:
				table = "contacts_and_socials";
				break;
			case MATCH_TAG_CONTENT_URI:
				table = "tags";
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI:
				table = "about_us_item";
				break;
			case MATCH_LOCATIONS_CONTENT_URI:
				table = "about_us_locations";
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI:
				table = "qr_code_item";
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI:
				table = "gadget_item_you_tube";
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI:
				table = "youtube_channel";
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI:
				table = "youtube_channel_video";
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI:
				table = "news_gadget_item";
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI:
				table = "radio_item";
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI:
				table = "gotoweb_item";
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI:
				table = "employees_item";
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI:
				table = "goods_item";
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI:
				table = "blog_item";
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI:
				table = "twitter_item";
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI:
				table = "information_item";
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI:
				table = "photo_item";
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI:
				table = "flickr_item";
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI:
				table = "facebook_item";
				break;
			case MATCH_SUBGADGET_CONTENT_URI:
				table = "sub_gadget";
				break;
			case MATCH_GADGET_CONTENT_URI:
				table = "gadget";
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI:
				table = "key_value_saveable";
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI:
				table = "form_editor_item";
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI:
				table = "form_editor_select_options";
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI:
				table = "events_gadget_item";
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI:
				table = "links_item";
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI:
				table = "podcasts_item";
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI:
				table = "booking_item";
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI:
				table = "countries_list";
				break;
			case MATCH_LOGINUSER_CONTENT_URI:
				table = "login_user";
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI:
				table = "forecast_item";
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI:
				table = "stamp_item";
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI:
				table = "poi_item";
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI:
				table = "poi_stored_geofece";
				break;
			case MATCH_APPCONTENT_CONTENT_URI:
				table = "app_content";
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI:
				table = "form_editor_conditional_logic";
				break;
			case MATCH_FLICKRITEM_URI:
				table = "flickr_data_items";
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI:
				table = "form_editor_keep_after_submit";
				break;
			case MATCH_NEWSITEM_CONTENT_URI:
				table = "news_items";
				break;
			case MATCH_ISSUANCE_CONTENT_URI:
				table = "stamp_history_items";
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI:
				table = "twitter_users";
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri "+uri);
		}
		
		// A non-integer icMode value is logged and replaced by the default rather than failing the
		// insert. The integer that parses is handed to SQLite unchecked, so callers should pass
		// one of the SQLiteDatabase.CONFLICT_* constants.
		int conflictMode = UriBuilder.getInsertConflictMode(uri, defaultInsertConflictMode);

		// Runs outside any transaction of its own, so it commits at once unless applyBatch has one
		// open on the same database.
		id = dbHelper.getWritableDatabase()
					.insertWithOnConflict(table, null, values, conflictMode);
		
		// Notifies even when the insert returned -1, since the result is not checked first.
		if (!UriBuilder.isIgnoreNotify(uri)) {
			notifyUri(contentResolver, uri);
		}
		
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	/**
	 * Item URIs put the id into the WHERE text with composeIdSelection instead of binding it,
	 * leaving selectionArgs untouched so the caller's placeholders keep their positions. Example:
	 * tags/7 with selection "name = ?" and args ["a"] becomes "_id=7 AND (name = ?)" with ["a"]. A
	 * directory URI with a null or empty selection updates every row of the table.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count;
		String table;
		
		switch(matcher.match(uri)) {
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI:
				table = "contacts_and_socials";
				break;
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI_ITEM:
				table = "contacts_and_socials";
				// The last segment is all digits because of the "/#" pattern, so the id written
				// into the SQL text is a bare integer literal.
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_TAG_CONTENT_URI:
				table = "tags";
				break;
			case MATCH_TAG_CONTENT_URI_ITEM:
				table = "tags";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI:
				table = "about_us_item";
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI_ITEM:
				table = "about_us_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_LOCATIONS_CONTENT_URI:
				table = "about_us_locations";
				break;
			case MATCH_LOCATIONS_CONTENT_URI_ITEM:
				table = "about_us_locations";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI:
				table = "qr_code_item";
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI_ITEM:
				table = "qr_code_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI:
				table = "gadget_item_you_tube";
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI_ITEM:
				table = "gadget_item_you_tube";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI:
				table = "youtube_channel";
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI_ITEM:
				table = "youtube_channel";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI:
				table = "youtube_channel_video";
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI_ITEM:
				table = "youtube_channel_video";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI:
				table = "news_gadget_item";
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI_ITEM:
				table = "news_gadget_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI:
				table = "radio_item";
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI_ITEM:
				table = "radio_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI:
				table = "gotoweb_item";
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI_ITEM:
				table = "gotoweb_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI:
				table = "employees_item";
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI_ITEM:
				table = "employees_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI:
				table = "goods_item";
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI_ITEM:
				table = "goods_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI:
				table = "blog_item";
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI_ITEM:
				table = "blog_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI:
				table = "twitter_item";
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI_ITEM:
				table = "twitter_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI:
				table = "information_item";
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI_ITEM:
				table = "information_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI:
				table = "photo_item";
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI_ITEM:
				table = "photo_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI:
				table = "flickr_item";
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI_ITEM:
				table = "flickr_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI:
				table = "facebook_item";
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI_ITEM:
				table = "facebook_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_SUBGADGET_CONTENT_URI:
				table = "sub_gadget";
				break;
			case MATCH_SUBGADGET_CONTENT_URI_ITEM:
				table = "sub_gadget";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_GADGET_CONTENT_URI:
				table = "gadget";
				break;
			case MATCH_GADGET_CONTENT_URI_ITEM:
				table = "gadget";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI:
				table = "key_value_saveable";
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI_ITEM:
				table = "key_value_saveable";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI:
				table = "form_editor_item";
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI_ITEM:
				table = "form_editor_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI:
				table = "form_editor_select_options";
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI_ITEM:
				table = "form_editor_select_options";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI:
				table = "events_gadget_item";
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI_ITEM:
				table = "events_gadget_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI:
				table = "links_item";
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI_ITEM:
				table = "links_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI:
				table = "podcasts_item";
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI_ITEM:
				table = "podcasts_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI:
				table = "booking_item";
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI_ITEM:
				table = "booking_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI:
				table = "countries_list";
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI_ITEM:
				table = "countries_list";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_LOGINUSER_CONTENT_URI:
				table = "login_user";
				break;
			case MATCH_LOGINUSER_CONTENT_URI_ITEM:
				table = "login_user";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI:
				table = "forecast_item";
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI_ITEM:
				table = "forecast_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI:
				table = "stamp_item";
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI_ITEM:
				table = "stamp_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI:
				table = "poi_item";
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI_ITEM:
				table = "poi_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI:
				table = "poi_stored_geofece";
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI_ITEM:
				table = "poi_stored_geofece";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_APPCONTENT_CONTENT_URI:
				table = "app_content";
				break;
			case MATCH_APPCONTENT_CONTENT_URI_ITEM:
				table = "app_content";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI:
				table = "form_editor_conditional_logic";
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI_ITEM:
				table = "form_editor_conditional_logic";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FLICKRITEM_URI:
				table = "flickr_data_items";
				break;
			case MATCH_FLICKRITEM_URI_ITEM:
				table = "flickr_data_items";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI:
				table = "form_editor_keep_after_submit";
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI_ITEM:
				table = "form_editor_keep_after_submit";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_NEWSITEM_CONTENT_URI:
				table = "news_items";
				break;
			case MATCH_NEWSITEM_CONTENT_URI_ITEM:
				table = "news_items";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_ISSUANCE_CONTENT_URI:
				table = "stamp_history_items";
				break;
			case MATCH_ISSUANCE_CONTENT_URI_ITEM:
				table = "stamp_history_items";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI:
				table = "twitter_users";
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI_ITEM:
				table = "twitter_users";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri "+uri);
		}
		
		// Returns the number of rows changed, which is 0 when nothing matched.
		count = dbHelper.getWritableDatabase()
						.update(table, values, selection, selectionArgs);
		
		// Notifies even when count is 0, so observers may re-query after an update that changed
		// nothing.
		if (!UriBuilder.isIgnoreNotify(uri)) {
			notifyUri(contentResolver, uri);
		}
		
		return count;
	}

	/**
	 * Uses the same table and id mapping as update, with the same literal id in the WHERE text. A
	 * directory URI with a null or empty selection deletes every row of that table.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		String table;
		
		switch(matcher.match(uri)) {
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI:
				table = "contacts_and_socials";
				break;
			// composeIdSelection puts the id before the caller's clause but adds no placeholder,
			// so selectionArgs pass to delete unchanged.
			case MATCH_CONTACTSANDSOCIALS_CONTENT_URI_ITEM:
				table = "contacts_and_socials";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_TAG_CONTENT_URI:
				table = "tags";
				break;
			case MATCH_TAG_CONTENT_URI_ITEM:
				table = "tags";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI:
				table = "about_us_item";
				break;
			case MATCH_ABOUTUSGADGETITEM_CONTENT_URI_ITEM:
				table = "about_us_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_LOCATIONS_CONTENT_URI:
				table = "about_us_locations";
				break;
			case MATCH_LOCATIONS_CONTENT_URI_ITEM:
				table = "about_us_locations";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI:
				table = "qr_code_item";
				break;
			case MATCH_QRCODEGADGETITEM_CONTENT_URI_ITEM:
				table = "qr_code_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI:
				table = "gadget_item_you_tube";
				break;
			case MATCH_YOUTUBEGADGETITEM_CONTENT_URI_ITEM:
				table = "gadget_item_you_tube";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI:
				table = "youtube_channel";
				break;
			case MATCH_YOUTUBECHANNEL_CONTENT_URI_ITEM:
				table = "youtube_channel";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI:
				table = "youtube_channel_video";
				break;
			case MATCH_YOUTUBECHANNELVIDEO_CONTENT_URI_ITEM:
				table = "youtube_channel_video";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI:
				table = "news_gadget_item";
				break;
			case MATCH_NEWSGADGETITEM_CONTENT_URI_ITEM:
				table = "news_gadget_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI:
				table = "radio_item";
				break;
			case MATCH_RADIOGADGETITEM_CONTENT_URI_ITEM:
				table = "radio_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI:
				table = "gotoweb_item";
				break;
			case MATCH_GOTOWEBGADGETITEM_CONTENT_URI_ITEM:
				table = "gotoweb_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI:
				table = "employees_item";
				break;
			case MATCH_EMPLOYEESGADGETITEM_CONTENT_URI_ITEM:
				table = "employees_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI:
				table = "goods_item";
				break;
			case MATCH_GOODSGADGETITEM_CONTENT_URI_ITEM:
				table = "goods_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI:
				table = "blog_item";
				break;
			case MATCH_BLOGGADGETITEM_CONTENT_URI_ITEM:
				table = "blog_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI:
				table = "twitter_item";
				break;
			case MATCH_TWITTERGADGETITEM_CONTENT_URI_ITEM:
				table = "twitter_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI:
				table = "information_item";
				break;
			case MATCH_INFORMATIONGADGETITEM_CONTENT_URI_ITEM:
				table = "information_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI:
				table = "photo_item";
				break;
			case MATCH_PHOTOGADGETITEM_CONTENT_URI_ITEM:
				table = "photo_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI:
				table = "flickr_item";
				break;
			case MATCH_FLICKRGADGETITEM_CONTENT_URI_ITEM:
				table = "flickr_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI:
				table = "facebook_item";
				break;
			case MATCH_FACEBOOKGADGETITEM_CONTENT_URI_ITEM:
				table = "facebook_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_SUBGADGET_CONTENT_URI:
				table = "sub_gadget";
				break;
			case MATCH_SUBGADGET_CONTENT_URI_ITEM:
				table = "sub_gadget";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_GADGET_CONTENT_URI:
				table = "gadget";
				break;
			case MATCH_GADGET_CONTENT_URI_ITEM:
				table = "gadget";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI:
				table = "key_value_saveable";
				break;
			case MATCH_KEYVALUESAVEABLE_CONTENT_URI_ITEM:
				table = "key_value_saveable";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI:
				table = "form_editor_item";
				break;
			case MATCH_FORMEDITORGADGETITEM_CONTENT_URI_ITEM:
				table = "form_editor_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI:
				table = "form_editor_select_options";
				break;
			case MATCH_FORMEDITORSELECTOPTIONS_CONTENT_URI_ITEM:
				table = "form_editor_select_options";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI:
				table = "events_gadget_item";
				break;
			case MATCH_EVENTSGADGETITEM_CONTENT_URI_ITEM:
				table = "events_gadget_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI:
				table = "links_item";
				break;
			case MATCH_LINKSGADGETITEM_CONTENT_URI_ITEM:
				table = "links_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI:
				table = "podcasts_item";
				break;
			case MATCH_PODCASTSGADGETITEM_CONTENT_URI_ITEM:
				table = "podcasts_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI:
				table = "booking_item";
				break;
			case MATCH_BOOKINGGADGETITEM_CONTENT_URI_ITEM:
				table = "booking_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI:
				table = "countries_list";
				break;
			case MATCH_COUNTRYRESPONSE_CONTENT_URI_ITEM:
				table = "countries_list";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_LOGINUSER_CONTENT_URI:
				table = "login_user";
				break;
			case MATCH_LOGINUSER_CONTENT_URI_ITEM:
				table = "login_user";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI:
				table = "forecast_item";
				break;
			case MATCH_FORECASTGADGETITEM_CONTENT_URI_ITEM:
				table = "forecast_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI:
				table = "stamp_item";
				break;
			case MATCH_STAMPGADGETITEM_CONTENT_URI_ITEM:
				table = "stamp_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI:
				table = "poi_item";
				break;
			case MATCH_POIGADGETITEM_CONTENT_URI_ITEM:
				table = "poi_item";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI:
				table = "poi_stored_geofece";
				break;
			case MATCH_POISTOREDGEOFENCE_CONTENT_URI_ITEM:
				table = "poi_stored_geofece";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_APPCONTENT_CONTENT_URI:
				table = "app_content";
				break;
			case MATCH_APPCONTENT_CONTENT_URI_ITEM:
				table = "app_content";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI:
				table = "form_editor_conditional_logic";
				break;
			case MATCH_CONDITIONALLOGICFORMEDITOR_CONTENT_URI_ITEM:
				table = "form_editor_conditional_logic";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FLICKRITEM_URI:
				table = "flickr_data_items";
				break;
			case MATCH_FLICKRITEM_URI_ITEM:
				table = "flickr_data_items";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI:
				table = "form_editor_keep_after_submit";
				break;
			case MATCH_FORMEDITORITEMKEEP_CONTENT_URI_ITEM:
				table = "form_editor_keep_after_submit";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_NEWSITEM_CONTENT_URI:
				table = "news_items";
				break;
			case MATCH_NEWSITEM_CONTENT_URI_ITEM:
				table = "news_items";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_ISSUANCE_CONTENT_URI:
				table = "stamp_history_items";
				break;
			case MATCH_ISSUANCE_CONTENT_URI_ITEM:
				table = "stamp_history_items";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI:
				table = "twitter_users";
				break;
			case MATCH_TWITTERITEMRESPONSE_CONTENT_URI_ITEM:
				table = "twitter_users";
				selection = composeIdSelection(selection, uri.getLastPathSegment(), "_id");
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri "+uri);
		}
		
		// Runs without a transaction of its own unless applyBatch opened one; the returned count
		// is the number of rows removed.
		count = dbHelper.getWritableDatabase()
						.delete(table, selection, selectionArgs);
		
		if (!UriBuilder.isIgnoreNotify(uri)) {
			notifyUri(contentResolver, uri);
		}
		
		return count;
	}
	
	/**
	 * Public so code outside the provider can raise the same notification after changing the
	 * tables some other way.
	 */
	public static void notifyUri(ContentResolver cr, Uri uri) {
		// A null observer means no observer is treated as the source of the change, so every
		// observer whose registration matches this URI is called.
		cr.notifyChange(uri, null);

		matcher.match(uri);
	}

	/**
	 * Gives the same answer as UriBuilder.isIgnoreNotify for any URI.
	 */
	@Deprecated
	protected static boolean ignoreNotify(Uri uri) {
		return UriBuilder.isIgnoreNotify(uri);
	}

	/**
	 * This and each other deprecated get* builder below produce the same URI as the contentUri*
	 * method with the matching arguments.
	 */
	@Deprecated
	public static Uri getContentUri(String table_name) {
		return getUriBuilder().append(table_name).build();
	}

	/**
	 * append skips a null or empty table_name, so the result is then BASE_URI itself. That URI
	 * matches no pattern and throws in every entry point.
	 */
	public static Uri contentUri(String table_name) {
		return getUriBuilder().append(table_name).build();
	}

	@Deprecated
	public static Uri getContentUri(String table_name, long id) {
		return getUriBuilder().append(table_name).append(id).build();
	}

	/**
	 * Example: contentUri("gadget", 12) gives BASE_URI plus /gadget/12, which matches
	 * MATCH_GADGET_CONTENT_URI_ITEM (4753, low bits 1). A negative id adds a segment starting with
	 * a minus sign, which "/#" does not match.
	 */
	public static Uri contentUri(String table_name, long id) {
		return getUriBuilder().append(table_name).append(id).build();
	}

	@Deprecated
	public static Uri getContentUri(String table_name, String id) {
		return getUriBuilder().append(table_name).append(id).build();
	}

	/**
	 * Goes through append(String), which skips an empty id, so contentUri("tags", "") is the
	 * directory URI for tags rather than an item URI. A non-numeric id such as "abc" adds a
	 * segment that "/#" rejects.
	 */
	public static Uri contentUri(String table_name, String id) {
		return getUriBuilder().append(table_name).append(id).build();
	}

	@Deprecated
	public static Uri getNoNotifyContentUri(String table_name) {
		return getUriBuilder().append(table_name).noNotify().build();
	}

	/**
	 * Sets the no-notify fragment. Writes through the URI skip notifyUri, while query never reads
	 * the fragment, so it still works for reads.
	 */
	public static Uri contentUriNoNotify(String table_name) {
		return getUriBuilder().append(table_name).noNotify().build();
	}

	@Deprecated
	public static Uri getNoNotifyContentUri(String table_name, long id) {
		return getUriBuilder().append(table_name).append(id).noNotify().build();
	}

	public static Uri contentUriNoNotify(String table_name, long id) {
		return getUriBuilder().append(table_name).append(id).noNotify().build();
	}

	public static Uri contentUriNoNotify(String table_name, String id) {
		return getUriBuilder().append(table_name).append(id).noNotify().build();
	}

	@Deprecated
	public static Uri getContentUriGroupBy(String table_name, String column_name) {
		return getUriBuilder().append(table_name).groupBy(column_name).build();
	}

	/**
	 * column_name becomes the groupBy query parameter and is placed verbatim after GROUP BY, so it
	 * can list several columns separated by commas.
	 */
	public static Uri contentUriGroupBy(String table_name, String column_name) {
		return getUriBuilder().append(table_name).groupBy(column_name).build();
	}

	@Deprecated
	public static Uri getContentWithLimitUri(String table_name, int limit) {
		return getUriBuilder().append(table_name).limit(limit).build();
	}

	/**
	 * limit is appended as text and query hands it to SQLite unchanged. A value of 0 returns no
	 * rows, and a negative value leaves the result unbounded.
	 */
	public static Uri contentUriWithLimit(String table_name, int limit) {
		return getUriBuilder().append(table_name).limit(limit).build();
	}

	/**
	 * conflictResolution should be one of the SQLiteDatabase.CONFLICT_* constants; insert passes it
	 * straight to insertWithOnConflict.
	 */
	public static Uri contentUriInsertNoNotify(String table_name, int conflictResolution) {
		// The fragment and the icMode parameter are independent parts of the URI, so the order of
		// noNotify and insertConflictMode in the chain does not matter.
		return getUriBuilder().append(table_name).noNotify().insertConflictMode(conflictResolution).build();
	}

	public static Uri contentUriInsert(String table_name, int conflictResolution) {
		return getUriBuilder().append(table_name).insertConflictMode(conflictResolution).build();
	}

	/**
	 * conflict.name() is what goes into the URI, and getBulkInsertConflictMode turns it back into
	 * the enum with valueOf.
	 */
	public static Uri contentUriBulkInsertNoNotify(String table_name, BulkInsertConflictMode conflict) {
		return getUriBuilder().append(table_name).noNotify().bulkInsertMode(conflict).build();
	}

	public static Uri contentUriBulkInsert(String table_name, BulkInsertConflictMode conflict) {
		return getUriBuilder().append(table_name).bulkInsertMode(conflict).build();
	}

	/**
	 * Returns a new builder on each call. UriBuilder changes its Uri.Builder in place, so reusing
	 * one instance for two URIs would mix their segments.
	 */
	public static UriBuilder getUriBuilder() {
		return new UriBuilder(BASE_URI);
	}

	/**
	 * Writes the id as literal SQL text, not as a placeholder, so the caller's selectionArgs need
	 * no change. id is not quoted, so it must be numeric, which the "/#" pattern ensures for the
	 * URIs routed here. Example: ("active = 1", "9", "_id") gives "_id=9 AND (active = 1)".
	 */
	public static String composeIdSelection(String whereSelection, String id, String idColumnName) {
		StringBuffer sb = new StringBuffer();
		sb.append(idColumnName).append('=').append(id);
		// A null or empty whereSelection leaves just the id test, for example "_id=9".
		if (!TextUtils.isEmpty(whereSelection)) {
			sb.append(" AND (").append(whereSelection).append(')');
		}
		return sb.toString();
	}

	/**
	 * Wraps both parts in parentheses so an OR inside either one cannot bind across the AND.
	 * Example: ("a = 1 OR b = 2", "_id = ?") gives "(a = 1 OR b = 2) AND (_id = ?)". If both are
	 * empty, it returns b as given, which may be null.
	 */
	public static String concatenateWhere(String a, String b) {
		if (TextUtils.isEmpty(a)) {
			return b;
		}
		if (TextUtils.isEmpty(b)) {
			return a;
		}

		return "(" + a + ") AND (" + b + ")";
	}

	/**
	 * When one side is null or empty, the other array is returned as is rather than copied, so the
	 * result can be the caller's own array, and two nulls give null. Otherwise a new array holds
	 * the original values first, matching concatenateWhere putting the caller's clause first.
	 * Example: ["a"] and ["7"] give ["a", "7"].
	 */
	public static String[] appendSelectionArgs(String[] originalValues, String[] newValues) {
		if (originalValues == null || originalValues.length == 0) {
			return newValues;
		}
		if (newValues == null || newValues.length == 0) {
			return originalValues;
		}
		// The new length is the sum of both lengths, so neither copy can overrun the result.
		String[] result = new String[originalValues.length + newValues.length];
		System.arraycopy(originalValues, 0, result, 0, originalValues.length);
		System.arraycopy(newValues, 0, result, originalValues.length, newValues.length);

		return result;
	}
	
	/**
	 * Fluent wrapper whose methods change the wrapped Uri.Builder in place and return this. The
	 * static getters read the same parameter names back on the provider side, so a name changed in
	 * one place must change in both.
	 */
	public static class UriBuilder {

		/**
		 * isIgnoreNotify compares the whole fragment to this string, so a URI with any other
		 * fragment, or none, is notified.
		 */
		public final static String FRAGMENT_NO_NOTIFY = "no-notify";

		/**
		 * Uri.Builder percent-encodes values added under these names, and getQueryParameter
		 * decodes them, so a group-by list with commas or spaces round-trips intact.
		 */
		public final static String QUERY_BULK_INSERT_CONFLICT_MODE = "biMode";
		public final static String QUERY_INSERT_CONFLICT_MODE = "icMode";
		public final static String QUERY_LIMIT = "limit";
		public final static String QUERY_GROUP_BY = "groupBy";
		
		/**
		 * build() may be called more than once and each result reflects every change made so far,
		 * including changes made through raw().
		 */
		private Uri.Builder uri;
		
		/**
		 * buildUpon copies the path, query and fragment of the given URI, so a base that already
		 * has a fragment or parameters keeps them.
		 */
		public UriBuilder(Uri uri) {
			this.uri = uri.buildUpon();
		}
		
		public UriBuilder(String uri) {
			this.uri = Uri.parse(uri).buildUpon();
		}
		
		/**
		 * Skips null or empty input so a missing id or table adds no empty segment. appendPath
		 * encodes its argument, so "tags/5" becomes a single segment and matches nothing; two
		 * append calls are needed instead.
		 */
		public UriBuilder append(String where) {
			if(!TextUtils.isEmpty(where)) {
				uri.appendPath(where);
			}
			return this;
		}
		
		/**
		 * Always adds a segment; the minus sign of a negative id makes the "/#" pattern fail.
		 */
		public UriBuilder append(long id) {
			uri.appendPath(String.valueOf(id));
			return this;
		}

		/**
		 * Replaces any fragment already present, so a base URI with another fragment loses it.
		 */
		public UriBuilder noNotify() {
			uri.fragment(FRAGMENT_NO_NOTIFY);
			return this;
		}

		/**
		 * Each call adds another limit parameter, and getQueryParameter returns only the first, so
		 * a second call does not change the query.
		 */
		public UriBuilder limit(int limit) {
			uri.appendQueryParameter(QUERY_LIMIT, String.valueOf(limit));
			return this;
		}

		public UriBuilder insertConflictMode(int mode) {
			uri.appendQueryParameter(QUERY_INSERT_CONFLICT_MODE, String.valueOf(mode));
			return this;
		}

		public UriBuilder bulkInsertMode(BulkInsertConflictMode conflict) {
			uri.appendQueryParameter(QUERY_BULK_INSERT_CONFLICT_MODE, conflict.name());
			return this;
		}
		
		/**
		 * Like limit, a repeated call adds a second value that getGroupBy never sees.
		 */
		public UriBuilder groupBy(String columns) {
			uri.appendQueryParameter(QUERY_GROUP_BY, columns);
			return this;
		}
		
		public Uri build() {
			return uri.build();
		}
		
		/**
		 * Exposes the live builder, so edits made through it show up in later build() calls of
		 * this UriBuilder.
		 */
		public Uri.Builder raw() {
			return uri;
		}

		/**
		 * getFragment returns the decoded fragment or null, and calling equals on the constant
		 * handles the null case as false.
		 */
		public static boolean isIgnoreNotify(Uri uri) {
			return FRAGMENT_NO_NOTIFY.equals(uri.getFragment());
		}

		/**
		 * A missing or empty parameter gives defaultMode; a non-empty one must be an exact enum
		 * name or valueOf throws.
		 */
		public static BulkInsertConflictMode getBulkInsertConflictMode(Uri uri, BulkInsertConflictMode defaultMode) {
			String param = uri.getQueryParameter(QUERY_BULK_INSERT_CONFLICT_MODE);
			BulkInsertConflictMode mode = defaultMode;
			if (!TextUtils.isEmpty(param)) {
				mode = BulkInsertConflictMode.valueOf(param);
			}

			return mode;
		}

		/**
		 * Returns defaultMode when the parameter is absent, empty or not an integer, and the last
		 * case also logs an error under TAG.
		 */
		public static int getInsertConflictMode(Uri uri, int defaultMode) {
			String param = uri.getQueryParameter(QUERY_INSERT_CONFLICT_MODE);
			int mode = defaultMode;
			if (!TextUtils.isEmpty(param)) {
				try {
					mode = Integer.parseInt(param);
				} catch (NumberFormatException e) {
					Log.e(TAG, "getInsertConflict parse mode error", e);
				}
			}

			return mode;
		}

		/**
		 * Null when absent, which SQLiteQueryBuilder treats as no LIMIT clause.
		 */
		public static String getLimit(Uri uri) {
			return uri.getQueryParameter(QUERY_LIMIT);
		}
		
		public static String getGroupBy(Uri uri) {
			return uri.getQueryParameter(QUERY_GROUP_BY);
		}

		/**
		 * Appends to base, which may already carry a path. For example,
		 * UriBuilder.contentUri(AppProvider.contentUri("tags"), 3) gives the tags item URI for id
		 * 3.
		 */
		public static Uri contentUri(Uri base, long id) {
			return new UriBuilder(base).append(id).build();
		}

		/**
		 * An empty id leaves base unchanged, the same as append(String) everywhere else.
		 */
		public static Uri contentUri(Uri base, String id) {
			return new UriBuilder(base).append(id).build();
		}

		public static Uri contentUriNoNotify(Uri base) {
			return new UriBuilder(base).noNotify().build();
		}

		public static Uri contentUriNoNotify(Uri base, long id) {
			return new UriBuilder(base).append(id).noNotify().build();
		}

		public static Uri contentUriNoNotify(Uri base, String id) {
			return new UriBuilder(base).append(id).noNotify().build();
		}

		public static Uri contentUriWithLimit(Uri base, int limit) {
			return new UriBuilder(base).limit(limit).build();
		}

		public static Uri contentUriGroupBy(Uri base, String columns) {
			return new UriBuilder(base).groupBy(columns).build();
		}

		/**
		 * A base that already carries query parameters keeps them, and the icMode value is added
		 * alongside.
		 */
		public static Uri contentUriInsertNoNotify(Uri base, int conflictResolution) {
			return new UriBuilder(base).noNotify().insertConflictMode(conflictResolution).build();
		}

		public static Uri contentUriInsert(Uri base, int conflictResolution) {
			return new UriBuilder(base).insertConflictMode(conflictResolution).build();
		}

		public static Uri contentUriBulkInsertNoNotify(Uri base, BulkInsertConflictMode conflict) {
			return new UriBuilder(base).noNotify().bulkInsertMode(conflict).build();
		}

		public static Uri contentUriBulkInsert(Uri base, BulkInsertConflictMode conflict) {
			return new UriBuilder(base).bulkInsertMode(conflict).build();
		}

	}
	
	/**
	 * REPLACE makes bulkInsert use InsertHelper.replace, so rows with a clashing key overwrite
	 * existing ones. INSERT uses SQLiteDatabase.insert on the outer transaction, so a clashing row is
	 * skipped and counts as not written while the other rows are stored.
	 */
	public static enum BulkInsertConflictMode {
		/**
		 * getBulkInsertConflictMode parses these names case-sensitively with valueOf, so renaming
		 * a constant makes URIs built with the old name throw.
		 */
		INSERT, REPLACE
	}
	
}
