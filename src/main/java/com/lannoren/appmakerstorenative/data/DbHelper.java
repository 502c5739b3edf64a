/*
 * Creates the SQLite schema behind AppProvider from two string arrays, each entry a definition
 * that starts with its name. onCreate prefixes each one with CREATE TABLE or CREATE VIEW.
 * onUpgrade drops every view and table by the name that name() cuts from the same definitions,
 * then calls onCreate. Both paths read the same lists, so a new table or view needs only its
 * definition added.
 */
package com.lannoren.appmakerstorenative.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database behind AppProvider: one table for every table path of the provider and a view
 * for each of its four read-only paths. Each table has an _id key and only the columns that the app
 * reads or writes or that a view joins on.
 */
public class DbHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "app_provider.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database, which wipes
	 * every stored row.
	 */
	public static final int DATABASE_VERSION = 1;

	private static final String[] TABLES = {
		"about_us_item (_id INTEGER PRIMARY KEY, gadget_id INTEGER)",
		"about_us_locations (_id INTEGER PRIMARY KEY, about_us_item_id INTEGER)",
		"app_content (_id INTEGER PRIMARY KEY, last_update INTEGER)",
		"blog_item (_id INTEGER PRIMARY KEY)",
		"booking_item (_id INTEGER PRIMARY KEY)",
		"contacts_and_socials (_id INTEGER PRIMARY KEY, about_us_item_id INTEGER)",
		"countries_list (_id INTEGER PRIMARY KEY)",
		"employees_item (_id INTEGER PRIMARY KEY)",
		"events_gadget_item (_id INTEGER PRIMARY KEY)",
		"facebook_item (_id INTEGER PRIMARY KEY)",
		"flickr_data_items (_id INTEGER PRIMARY KEY)",
		"flickr_item (_id INTEGER PRIMARY KEY)",
		"forecast_item (_id INTEGER PRIMARY KEY)",
		"form_editor_conditional_logic (_id INTEGER PRIMARY KEY, gadget_id INTEGER, field_id TEXT, value TEXT)",
		"form_editor_item (_id INTEGER PRIMARY KEY)",
		"form_editor_keep_after_submit (_id INTEGER PRIMARY KEY)",
		"form_editor_select_options (_id INTEGER PRIMARY KEY)",
		"gadget (_id INTEGER PRIMARY KEY, key TEXT)",
		"gadget_item_you_tube (_id INTEGER PRIMARY KEY)",
		"goods_item (_id INTEGER PRIMARY KEY)",
		"gotoweb_item (_id INTEGER PRIMARY KEY)",
		"information_item (_id INTEGER PRIMARY KEY, tag_id INTEGER)",
		"key_value_saveable (_id INTEGER PRIMARY KEY)",
		"links_item (_id INTEGER PRIMARY KEY)",
		"login_user (_id INTEGER PRIMARY KEY)",
		"news_gadget_item (_id INTEGER PRIMARY KEY)",
		"news_items (_id INTEGER PRIMARY KEY)",
		"photo_item (_id INTEGER PRIMARY KEY)",
		"podcasts_item (_id INTEGER PRIMARY KEY)",
		"poi_item (_id INTEGER PRIMARY KEY, gadget_id INTEGER, latitude REAL, longitude REAL, radius INTEGER)",
		"poi_stored_geofece (_id INTEGER PRIMARY KEY, id TEXT)",
		"qr_code_item (_id INTEGER PRIMARY KEY)",
		"radio_item (_id INTEGER PRIMARY KEY)",
		"stamp_history_items (_id INTEGER PRIMARY KEY)",
		"stamp_item (_id INTEGER PRIMARY KEY)",
		"sub_gadget (_id INTEGER PRIMARY KEY, gadget_id INTEGER)",
		"tags (_id INTEGER PRIMARY KEY)",
		"twitter_item (_id INTEGER PRIMARY KEY)",
		"twitter_users (_id INTEGER PRIMARY KEY)",
		"youtube_channel (_id INTEGER PRIMARY KEY)",
		"youtube_channel_video (_id INTEGER PRIMARY KEY)",
	};

	/**
	 * Each view uses an inner JOIN, so a row whose key matches no row of the joined table is left
	 * out; an information_item with tag_id 4 and no tags row 4 is missing from
	 * information_with_tags_view.
	 */
	private static final String[] VIEWS = {
		"subgadget_with_gadget AS SELECT sub_gadget.*, gadget.key FROM sub_gadget"
				+ " JOIN gadget ON sub_gadget.gadget_id = gadget._id",
		"about_us_location_by_gadget_id AS SELECT about_us_locations.*, about_us_item.gadget_id"
				+ " FROM about_us_locations JOIN about_us_item ON about_us_locations.about_us_item_id = about_us_item._id",
		"about_us_contacts_and_socials_by_gadget_id AS SELECT contacts_and_socials.*, about_us_item.gadget_id"
				+ " FROM contacts_and_socials JOIN about_us_item ON contacts_and_socials.about_us_item_id = about_us_item._id",
		"information_with_tags_view AS SELECT information_item.* FROM information_item"
				+ " JOIN tags ON information_item.tag_id = tags._id",
	};

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables come first so that every table a view selects from exists when the view is
		// created.
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE " + table);
		}
		for (String view : VIEWS) {
			db.execSQL("CREATE VIEW " + view);
		}
	}

	/**
	 * The stored rows are a copy of the server's data, so an upgrade drops everything and starts
	 * anew.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Views are dropped before the tables they read from, and IF EXISTS keeps a name that is
		// missing from the old schema from stopping the upgrade.
		for (String view : VIEWS) {
			db.execSQL("DROP VIEW IF EXISTS " + name(view));
		}
		for (String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + name(table));
		}
		onCreate(db);
	}

	/**
	 * Returns the text up to the first space: "gadget (_id INTEGER PRIMARY KEY, key TEXT)" gives
	 * "gadget" and "subgadget_with_gadget AS SELECT ..." gives "subgadget_with_gadget". A
	 * definition with no space makes indexOf return -1, and substring then throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String name(String definition) {
		return definition.substring(0, definition.indexOf(' '));
	}
}
