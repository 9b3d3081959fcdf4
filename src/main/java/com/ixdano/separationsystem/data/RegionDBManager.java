/*
 * Copies a bundled SQLite file, city.db, from the app's assets into the app's data directory when
 * it is not already there. It then opens the file once and answers lookups on its hunuo_region
 * table. The constructor runs DBManager and keeps the returned handle in sqLiteDatabase, which
 * every getter passes to query. Each getter fixes the same five columns and a where clause, and
 * query turns every row into a MyRegion. Levels are told apart by region_type: getAllProvince
 * filters on 1, the city getters on 2 and getDistrictForCity on 3.
 */
package com.ixdano.separationsystem.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *     SQLite数据库复制和查询的设置工具类
 */
public class RegionDBManager {
    private Context mContext;
    //将要复制到应用目录中去的SQLiteDatabase文件的名称
    private String DB_NAME = "city.db";

    SQLiteDatabase sqLiteDatabase;

    public RegionDBManager(Context mContext, String packName) {
        this.mContext = mContext;
        // Copying and opening happen here, so constructing the manager does file I/O on the
        // calling thread.
        sqLiteDatabase = DBManager(packName);
    }

    /**
     * 保证在数据库的复制和查询的时候的可重用性
     */
    public SQLiteDatabase DBManager(String packName) {
        //通过包名转换完成之后而真实的保存的路径
        String dbPath;
        // The existence check, the copy target and the open all use this one path, so they always
        // agree.
        dbPath = "/data/data/" + packName + "/" + DB_NAME;

        // Copies only when the file is absent. An existing file is opened as is, even if the asset
        // has changed since.
        if (!(new File(dbPath).exists())) { //检测指定的位置是否存在SQLiteDatabase文件
            FileOutputStream out = null;
            InputStream in = null;
            try {
                //SQLiteDatabase文件不存在，所以将assets中的SQLiteDatabase文件复制到相应的路径中
                out = new FileOutputStream(dbPath);
                //读取即将复制的SQLiteDatabase文件
                in = mContext.getAssets().open(DB_NAME);
                // readBytes limits each write to what was read, so a 2500-byte asset is written as
                // 1024, 1024 and 452 bytes. The loop ends when read returns -1.
                byte[] buffer = new byte[1024];
                int readBytes = 0;
                while ((readBytes = in.read(buffer)) != -1) {
                    //将SQLite文件内容复制到指定位置
                    out.write(buffer, 0, readBytes);
                }
            } catch (IOException e) {
                // A failed copy is logged and the partial file removed, so a later start copies
                // again. An empty in-memory database is used until then.
                e.printStackTrace();
                // The output is closed before the delete, so the partial file is released first.
                // The finally block closes it again, which has no effect on a closed stream.
                closeQuietly(out);
                new File(dbPath).delete();
                // That database has no hunuo_region table, so each query fails inside query's
                // catch and every getter returns an empty list.
                return SQLiteDatabase.create(null);
            } finally {
                //关闭资源
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return SQLiteDatabase.openOrCreateDatabase(dbPath, null);
    }

    /**
     * Skips null and swallows IOException, so cleanup after a failed open cannot throw over the
     * original error.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 查询功能把查询结果保存到MyRegion类中
     *
     * @param sqliteDB    :数据库
     * @param columns :表的列数组
     * @param selection     :where行
     * @param selectionArgs     :where的参数数组
     * @return 返回所有查询到封装到MyRegion的集合
     */
    public  List<MyRegion> query(SQLiteDatabase sqliteDB, String[] columns, String selection, String[] selectionArgs) {
        List<MyRegion> region = new ArrayList<>();
        try {
            String table = "hunuo_region";
            // No group, having or order clause is passed, so rows come back in whatever order
            // SQLite yields.
            Cursor cursor = sqliteDB.query(table, columns, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so all five must be in columns. A missing one
                // gives index -1, the read throws, and the rows built so far are returned.
                int region_id = cursor.getInt(cursor.getColumnIndex("region_id"));
                int parent_id  = cursor.getInt(cursor.getColumnIndex("parent_id"));

                String region_name = cursor.getString(cursor.getColumnIndex("region_name"));

                int region_type = cursor.getInt(cursor.getColumnIndex("region_type"));

                int agency_id = cursor.getInt(cursor.getColumnIndex("agency_id"));

                MyRegion Region = new MyRegion(region_id, parent_id, region_name, region_type, agency_id);
                region.add(Region);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return region;
    }

    /**
     * 获取所有的城市
     */
    public   List<MyRegion> getAllCity() {
        String[] columns = {"region_id", "parent_id", "region_name", "region_type", "agency_id"};
        String selection = "region_type=?";
        String[] selectionArgs = {"2"};
        return query(sqLiteDatabase, columns, selection, selectionArgs);
    }

    /**
     * 获取所有的省
     */
    public   List<MyRegion> getAllProvince() {
        String[] columns = {"region_id", "parent_id", "region_name", "region_type", "agency_id"};
        String selection = "region_type=?";
        String[] selectionArgs = {"1"};
        return query(sqLiteDatabase, columns, selection, selectionArgs);
    }

    /**
     * 通过parent_id查询所有的城市
     *
     * @param parent_id 省的region_id
     */
    public   List<MyRegion> getCityForProvince(String parent_id) {
        String[] columns = {"region_id", "parent_id", "region_name", "region_type", "agency_id"};
        String selection = "region_type=? and parent_id=?";
        // parent_id is bound as given, so a province's region_id must be passed as its decimal
        // string, for example "5".
        String[] selectionArgs = {"2",parent_id};
        return query(sqLiteDatabase, columns, selection, selectionArgs);
    }

    /**
     * 通过parent_id查询所有的区/县
     * @param parent_id 城市的region_id
     */
    public   List<MyRegion> getDistrictForCity(String parent_id) {
        String[] columns = {"region_id", "parent_id", "region_name", "region_type", "agency_id"};
        String selection = "region_type=? and parent_id=?";
        String[] selectionArgs = {"3",parent_id};
        return query(sqLiteDatabase, columns, selection, selectionArgs);
    }

    /**
     * 对市名进行循环调用
     * 查询所有指定城市名
     * @param CityName 城市名列表
     */
    public  List<MyRegion> getCityForName(List<String>  CityName) {
        List<MyRegion> data = new ArrayList<>();
        // Runs one query per name and appends the results in input order. An empty list yields an
        // empty result, and a name given twice yields its rows twice.
        for (int i = 0; i < CityName.size(); i++) {
            String[] columns = {"region_id", "parent_id", "region_name", "region_type", "agency_id"};
            String selection = "region_name=? and region_type=?";
            String[] selectionArgs = {CityName.get(i),"2"};
            List<MyRegion> query = query(sqLiteDatabase, columns, selection, selectionArgs);
            data.addAll(query);
        }

        return data;
    }
}
