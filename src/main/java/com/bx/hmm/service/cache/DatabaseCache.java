/*
 * Caches entity objects in a local SQLite database: callers register table-creation SQL, then read
 * rows into entities built by an IEntityConstructor and write entities back through insert, update
 * and delete calls. Every data method calls open(), which lazily builds the inner Database helper
 * from the stored name, version and SQL list, then gets a readable or writable SQLiteDatabase and
 * closes it when done. Writes that touch several rows run inside one transaction, so a failure on
 * any row leaves the table unchanged. Low-level errors are rethrown as a plain Exception naming
 * the entity or table.
 */
package com.bx.hmm.service.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bx.hmm.service.entity.IEntity;
import com.bx.hmm.service.entity.IEntityConstructor;

import java.util.ArrayList;
import java.util.List;

public class DatabaseCache {

	/**
	 * Helper created lazily by open() and set back to null by close(), so the next open() builds a
	 * new one.
	 */
	private Database database;
	private String dataBaseName;
	private int version;
	/**
	 * The same list object is handed to the helper, so statements added later are still seen, but
	 * they only run when the database file is created or upgraded.
	 */
	private List<String> sqlItems;
	private Context context;
	private IEntityConstructor constructor;

	public IEntityConstructor getConstructor() {
		return constructor;
	}

	public void setConstructor(IEntityConstructor constructor) {
		this.constructor = constructor;
	}

	public DatabaseCache(Context context, IEntityConstructor constructor,
			String dataBaseName, int version) {
		this.dataBaseName = dataBaseName;
		this.version = version;
		this.sqlItems = new ArrayList<String>();
		this.context = context;
		this.constructor = constructor;
	}

	/**
	 * Always returns true; callers test it only as a guard before using the helper.
	 */
	public boolean open() {
		if (this.database == null)
			this.database = new Database(this.context, this.dataBaseName,
					this.version, this.sqlItems);
		return true;
	}

	public boolean close() {
		if (this.database != null) {
			this.database.close();
			this.database = null;
		}
		return true;
	}

	/**
	 * Must be called before the first query or write on a new database file, because onCreate runs
	 * the statements only at that moment; empty or null strings are ignored.
	 */
	public void addCeateTable(String sql) {
		if (!TextUtils.isEmpty(sql))
			this.sqlItems.add(sql);
	}

	/**
	 * 
	 * 查询缓存实体
	 * @param entityName
	 *            实体名称
	 * @param tableName
	 *            表名称
	 * @param where
	 *            查询条件，如：column1<>23 and column2=434
	 * @param order
	 *            排列方式，如：column1 asc,column2 desc
	 * @return 第一条记录
	 * @throws Exception
	 */
	public IEntity queryEntity(String entityName, String tableName,
			String where, String order) throws Exception {
		// Builds one entity, reads only the first row of the result and copies every column into
		// it as a string by column name; if no row matches, the empty entity is still returned,
		// and null is returned only when either name is empty.
		IEntity entity = null;
		if (!TextUtils.isEmpty(entityName) && !TextUtils.isEmpty(tableName)) {
			// 构造
			if (this.constructor == null)
				throw new Exception("实体构造器不能为空");
			// The entity is created before the query so an unknown entity name fails without
			// touching the database.
			entity = this.constructor.createEntity(entityName);
			if (entity == null)
				throw new Exception("不支持的实体对象" + entityName);
			if (this.open()) {
				SQLiteDatabase database = this.database.getReadableDatabase();
				Cursor cursor = null;
				try {
					cursor = database.query(tableName, null, where,
							null, null, null, order);
					// With zero rows the cursor is never moved, so the entity keeps only the state
					// the constructor gave it.
					if (cursor.getCount() > 0) {
						cursor.moveToNext(); // 移动指针
						int count = cursor.getColumnCount();
						for (int col = 0; col < count; col++) {
							String value = cursor.getString(col);
							String name = cursor.getColumnName(col);
							entity.setAttributeValue(name, value);
						}
					}
				} catch (Exception ex) {
					// The original exception is not kept; only the entity name appears in the new
					// message.
					throw new Exception("数据读取失败！实体名为：" + entityName);
				} finally {
					if (cursor != null)
						cursor.close();
					// Closing the connection after each call is why every method asks the helper
					// for a fresh database instead of holding one.
					database.close();
				}
			}
		}
		return entity;
	}

	/**
	 * Convenience overloads use the entity name as the table name too.
	 */
	public IEntity queryEntity(String entityName, String where, String order)
			throws Exception {
		return this.queryEntity(entityName, entityName, where, order);
	}

	public IEntity queryEntity(String entityName, String where)
			throws Exception {
		return this.queryEntity(entityName, entityName, where, null);
	}

	public IEntity queryEntity(String entityName) throws Exception {
		return this.queryEntity(entityName, entityName, null, null);
	}

	/**
	 * 查询缓存实体
	 * @param entityName
	 *            实体名称
	 * @param tableName
	 *            表名称
	 * @throws Exception
	 */
	public List<IEntity> queryEntitys(String entityName, String tableName,
			String where, String order) throws Exception {
		// Stays null when a name is empty; otherwise an empty list is returned when no row
		// matches.
		List<IEntity> result = null;
		if (!TextUtils.isEmpty(entityName) && !TextUtils.isEmpty(tableName)) {
			// 构造
			if (this.constructor == null)
				throw new Exception("实体构造器不能为空");
			IEntity entity = this.constructor.createEntity(entityName);
			if (entity == null)
				throw new Exception("不支持的实体对象" + entityName);
			// The first entity comes from the check above; each later one is made right after the
			// previous one is added, so every row gets its own object.
			result = new ArrayList<IEntity>();
			if (this.open()) {
				SQLiteDatabase database = this.database.getReadableDatabase();
				Cursor cursor = null;
				try {
					cursor = database.query(tableName, null, where,
							null, null, null, order);
					if (cursor.getCount() > 0) {
						// 迭代结果集
						while (cursor.moveToNext()) {
							// An error while filling or replacing one entity is swallowed: that
							// row is skipped and the partly filled entity is reused for the next
							// row.
							try {
								int count = cursor.getColumnCount();
								for (int col = 0; col < count; col++) {
									String value = cursor.getString(col);
									String name = cursor.getColumnName(col);
									entity.setAttributeValue(name, value);
								}
								result.add(entity);
								entity = this.constructor
										.createEntity(entityName);
							} catch (Exception ex) {
							}
						}

					}
				} catch (Exception ex) {
					throw new Exception("数据读取失败！实体名为：" + entityName);
				} finally {
					if (cursor != null)
						cursor.close();
					database.close();
				}
			}
		}
		return result;
	}

	/**
	 * 查询实体
	 * 
	 * @param entityName
	 *            实体名称
	 * @param where
	 *            条件
	 * @param order
	 *            排序
	 * @return 实体集合
	 * @throws Exception
	 */
	public List<IEntity> queryEntitys(String entityName, String where,
			String order) throws Exception {
		return this.queryEntitys(entityName, entityName, where, order);
	}

	public List<IEntity> queryEntitys(String entityName, String where)
			throws Exception {
		// Empty where and order strings here play the same role as the nulls in the queryEntity
		// overloads.
		return this.queryEntitys(entityName, entityName, where, "");
	}

	public List<IEntity> queryEntitys(String entityName) throws Exception {
		return this.queryEntitys(entityName, entityName, "", "");
	}

	/**
	 * 更新多个实体
	 * 
	 * @param name
	 *            实体名称，或表名称
	 * @param items
	 *            实体集合
	 * @throws Exception
	 */
	public boolean updateEntitys(String name, List<? extends IEntity> items)
			throws Exception {
		boolean result = false;
		// Returns false without opening the database when the name is empty or the list is null or
		// empty.
		if (!TextUtils.isEmpty(name) && items != null && items.size() != 0) {
			// 实体转换为表中的数据
			if (this.open()) {
				SQLiteDatabase database = this.database.getWritableDatabase();
				// 开启事物
				database.beginTransaction();
				try {
					for (int index = 0, count = items.size(); index < count; index++) {
						IEntity entity = items.get(index);
						if (entity != null) {
							// Entities with no content values are skipped; others update the row
							// whose id column equals getId(), for example id 7 gives the clause
							// id=7, and an entity still at the default id -1 matches only a row
							// with id -1.
							ContentValues values = entity.getContentValues();
							if (values != null && values.size() != 0) {
								// 执行更新
								database.update(name, values,
										"id=" + entity.getId(), null);
							}
						}
					}
					// 完成
					database.setTransactionSuccessful();
					// Reached only when no row threw; otherwise endTransaction rolls back every
					// update made in this call.
					result = true;
				} catch (Exception ex) {
					throw new Exception("数据更新失败!实体名：" + name + "--错误原因：" + ex.getMessage());
				} finally {
					// 结束事物
					database.endTransaction();
					database.close();
				}
			}
		}
		return result;
	}

	/**
	 * 清空实体
	 */
	public boolean clearEntitys(String name) throws Exception {
		boolean result = false;
		if (!TextUtils.isEmpty(name)) {
			if (this.open()) {
				SQLiteDatabase database = this.database.getWritableDatabase();
				try {
					// A null where clause deletes every row of the table.
					database.delete(name, null, null);
					result = true;
				} catch (Exception ex) {
					throw new Exception("数据删除失败!实体名：" + name + "--错误原因："
							+ ex.getMessage());
				} finally {
					database.close();
				}
			}
		}
		return result;
	}

	/**
	 * 删除指定实体
	 * 
	 * @throws Exception
	 */
	public boolean deleteEntitys(String name, List<? extends IEntity> items)
			throws Exception {
		boolean result = false;
		if (!TextUtils.isEmpty(name) && items != null && items.size() != 0) {
			if (this.open()) {
				SQLiteDatabase database = this.database.getWritableDatabase();
				// 开启事物
				database.beginTransaction();
				try {
					for (int index = 0, count = items.size(); index < count; index++) {
						IEntity entity = items.get(index);
						// Each non-null entity deletes by the same id=getId() clause used for
						// updates; all deletes commit together or not at all.
						if (entity != null)
							database.delete(name, "id=" + entity.getId(), null);
					}
					// 完成
					database.setTransactionSuccessful();
					result = true;
				} catch (Exception ex) {
					throw new Exception("数据删除失败!实体名：" + name + "--错误原因："
							+ ex.getMessage());
				} finally {
					// 结束事物
					database.endTransaction();
					database.close();
				}
			}
		}
		return result;
	}

	/**
	 * 插入一个实体
	 * @throws Exception
	 */
	public boolean insertEntity(String name, IEntity item) throws Exception {
		boolean result = false;
		if (!TextUtils.isEmpty(name) && item != null && this.open()) {
			SQLiteDatabase database = this.database.getWritableDatabase();
			// 开启事物
			database.beginTransaction();
			try {
				ContentValues values = item.getContentValues();
				if (values != null && values.size() > 0)
					database.insert(name, null, values);
				// 完成
				database.setTransactionSuccessful();
				// True is returned even when the entity has no content values and nothing was
				// inserted, and also when insert itself reports failure by returning -1 instead of
				// throwing.
				result = true;
			} catch (Exception ex) {
				throw new Exception("数据更新失败!实体名：" + name + "--错误原因："
						+ ex.getMessage());
			} finally {
				// 结束事物
				database.endTransaction();
				database.close();
			}
		}
		return result;
	}

	/**
	 * 插入多个实体
	 * @param name 表名称
	 * @param items 实体集合
	 * @throws Exception
	 */
	public boolean insertEntitys(String name, List<? extends IEntity> items)
			throws Exception {
		boolean result = false;
		if (!TextUtils.isEmpty(name) && items != null && items.size() != 0) {
			// 实体转换为表中的数据
			if (this.open()) {
				SQLiteDatabase database = this.database.getWritableDatabase();
				// 开启事物
				database.beginTransaction();
				try {
					// Null entities and those without content values are skipped; the rest are
					// inserted in list order inside one transaction.
					for (int index = 0, count = items.size(); index < count; index++) {
						IEntity entity = items.get(index);
						if (entity != null) {
							ContentValues values = entity.getContentValues();
							if (values != null && values.size() != 0) {
								// 执行插入
								database.insert(name, null, values);
							}
						}
					}
					// 完成
					database.setTransactionSuccessful();
					result = true;
				} catch (Exception ex) {
					throw new Exception("数据更新失败!实体名：" + name + "--错误原因："
							+ ex.getMessage());
				} finally {
					// 结束事物
					database.endTransaction();
					database.close();
				}
			}
		}
		return result;
	}

	/**
	 * SQLiteOpenHelper that uses the shared statement list both to create the schema and on a
	 * version change.
	 */
	protected class Database extends SQLiteOpenHelper {

		private List<String> createSqls;

		public Database(Context context, String name, int version,
				List<String> createSqls) {
			super(context, name, null, version);
			this.createSqls = createSqls;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs the statements in the order they were added, so tables referenced by later
			// statements must be added first.
			if (this.createSqls != null) {
				int count = createSqls.size();
				for (int index = 0; index < count; index++) {
					String sql = createSqls.get(index);
					if (!TextUtils.isEmpty(sql))
						db.execSQL(sql);
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Reruns the same creation statements without dropping anything, so they must succeed
			// when the tables already exist, for example by using CREATE TABLE IF NOT EXISTS.
			if (this.createSqls != null) {
				int count = createSqls.size();
				for (int index = 0; index < count; index++) {
					String sql = createSqls.get(index);
					if (!TextUtils.isEmpty(sql))
						db.execSQL(sql);
				}
			}
		}

	}
}
