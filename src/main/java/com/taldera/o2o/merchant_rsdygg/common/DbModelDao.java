/*
 * Stores one JSON row per model class, keyed by the class's full name, in a single table of
 * models.db. saveModel serializes with Gson and replaces any earlier row of that class, while
 * findModel parses the row back or returns null. Each call opens the database and closes it again,
 * so no connection stays open between calls.
 */
package com.taldera.o2o.merchant_rsdygg.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/**
 * Keeps the latest saved model of each class, as JSON, in SQLite.
 */
public class DbModelDao extends SQLiteOpenHelper {

	private DbModelDao(Context context) {
		super(context, "models.db", null, 1);
	}

	public static DbModelDao getInstance(Context context) {
		// Makes a new helper on every call, built on the application context.
		return new DbModelDao(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE model (name TEXT PRIMARY KEY, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveModel(Object model) {
		ContentValues values = new ContentValues();
		values.put("name", model.getClass().getName());
		values.put("json", new Gson().toJson(model));
		// The name column is the primary key, so saving a UserInfo twice leaves only the second
		// one.
		getWritableDatabase().insertWithOnConflict("model", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		close();
	}

	public <T> T findModel(Class<T> clazz) {
		Cursor cursor = getReadableDatabase().query("model", new String[] { "json" }, "name=?",
				new String[] { clazz.getName() }, null, null, null);
		try {
			return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), clazz) : null;
		} finally {
			cursor.close();
			close();
		}
	}
}
