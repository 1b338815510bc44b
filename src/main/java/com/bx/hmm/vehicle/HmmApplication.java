/*
 * Process-wide application object that starts third-party services and holds session state shared
 * by the screens. onCreate runs initialization once: it installs the crash handler, starts the map
 * and push SDKs, builds the data service center and queues cache tables, then reads network state
 * and a saved display setting. Other code reaches it through get(context) and reads the member,
 * config and services from it. It also tracks open activities so they can be finished together:
 * either all of them or all but the first one added.
 */
package com.bx.hmm.vehicle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bx.hmm.service.DataServiceCenter;
import com.bx.hmm.service.cache.DatabaseCache;
import com.bx.hmm.service.cache.GlobalDataCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.NetType;
import com.bx.hmm.vehicle.entity.ConfigEntity;
import com.bx.hmm.vehicle.entity.HmmEntityConstructor;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.uitl.HmmCrashHandler;

import java.util.ArrayList;
import java.util.List;

public class HmmApplication extends Application {

    /**
     * Replaced only through setMember; isLogin treats an id of -1 as not logged in.
     */
    private MemberEntity member;// 会员实体(当前登录用户)
    private ConfigEntity config;// 配置信息
    private DataServiceCenter dataServiceCenter;// 数据服务中心
    /**
     * Value read once at startup and changed later only through setIsNetConnection.
     */
    private boolean isNetConnection;// 是否可以连接网络
    /**
     * Kept in the order addActivity adds them; index 0 is the one exitActivity leaves open.
     */
    private List<Activity> activities;// 全局活动缓存

    @Override
    public void onCreate() {
        super.onCreate();

        this.initialization();
    }

    /**
     * 获取当前应用对象
     */
    public static HmmApplication get(Context context) {
        // The cast assumes this class is the registered application class; if it is not, a
        // ClassCastException is thrown.
        return (HmmApplication) context.getApplicationContext();
    }

    /**
     * 初始化参数设置
     */
    private void initialization() {
        // 初始化设置参数
        this.member = new MemberEntity();
        this.config = new ConfigEntity();
        this.activities = new ArrayList<Activity>();
        // 设置异常捕获
        HmmCrashHandler hmmCrashHandler = HmmCrashHandler.getInstance();
        hmmCrashHandler.init(this.getApplicationContext());
        // Sends to the crash handler every uncaught exception on threads that have no handler of
        // their own.
        Thread.setDefaultUncaughtExceptionHandler(hmmCrashHandler);
        // 初始化百度地图
        SDKInitializer.initialize(this);
        // 初始化极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Keeps at most three push notifications shown at a time.
        JPushInterface.setLatestNotificationNumber(this, 3);
        // 初始化数据服务
        this.dataServiceCenter = new DataServiceCenter(this,
                new HmmEntityConstructor());
        // Cache name and network type are set before initialization(), and the data cache and net
        // service are fetched only after it has run.
        this.dataServiceCenter.setCacheName("shipper");
        this.dataServiceCenter.setNetType(NetType.OkHttp);
        this.dataServiceCenter.initialization();
        // 获取数据库缓存对象
        DatabaseCache db = this.dataServiceCenter.getDataCache()
                .getDatabaseCache();
        // 创建缓存数据表用于缓存下列实体
        db.addCeateTable("create table vehiclelength(id int,name varchar(128),sort int,length float)");
        db.addCeateTable("create table vehicleweight(id int,name varchar(128),sort int,weight flaot)");
        db.addCeateTable("create table vehiclecategory(id int,name varchar(128),sort int,category varchar(255))");
        db.addCeateTable("create table goodscategory(id int,name varchar(128),sort int,description varchar(255))");
        db.addCeateTable("create table advertising(id int,title varchar(255),adImageUrl varchar(255),url varchar(255),content varchar(255),sort int)");
        db.addCeateTable("create table onlineservice(id int,serviceName varchar(128),servicePhone varchar(128))");
        db.addCeateTable("create table member(id int,lid int,username varchar(128),nickename varchar(128),sex varchar(32),age varchar(12),phone varchar(32),scores float,level float,comment float,orderQuantity int,headPortraits varchar(255),email varchar(128),province varchar(32), city varchar(32),district varchar(64),address varchar(255),latitude float,longitude float,auth int)");
        // 检查网络是否连接
        this.isNetConnection = this.dataServiceCenter.getNetService()
                .isNetConnection();
        // 获取用户查看司机货源配置
        int filterModel = this
                .getGlobalDataCache()
                .getSharedCache()
                .getInt("findModel", 1);
        // Uses the saved findModel value, or 1 when nothing is stored under that key.
        this.config.setVehicleOwnerDisplayModel(filterModel);
    }

    /**
     * 获取当前系统数据服务中心对象
     */
    public DataServiceCenter getDataServiceCenter() {
        return this.dataServiceCenter;
    }

    /**
     * 获取当前系统的全局数据缓存 对象
     *
     * @return 如果没有初始化或初始化失败还回null
     */
    public GlobalDataCache getGlobalDataCache() {
        // The null check gives callers a null instead of an exception if the center was never
        // built.
        return this.dataServiceCenter != null ? this.dataServiceCenter
                .getDataCache() : null;
    }

    /**
     * 获取当前系统的网络服务对象
     *
     * @return 如果没有初始化或初始化失败还回null
     */
    public INetService getNetService() {
        return this.dataServiceCenter != null ? this.dataServiceCenter
                .getNetService() : null;
    }

    public boolean isNetConnection() {
        return this.isNetConnection;
    }

    public void setIsNetConnection(boolean isConnection) {
        this.isNetConnection = isConnection;
    }

    /**
     * 获取当前登录会员是否有登录
     *
     * @return true 登录/false 未登录
     */
    public boolean isLogin() {
        // Logged in means a member object exists and its id is not -1.
        return this.member != null && this.member.getId() != -1;
    }

    /**
     * 获取当前登录会员
     *
     * @return
     */
    public MemberEntity getMember() {
        return this.member;
    }

    /**
     * 设置当前登录用户,参数为null或与当前用户相同时不做处理
     *
     * @param member
     */
    public void setMember(MemberEntity member) {
        // Null is ignored, so this method cannot clear the member, and isLogin keeps its current
        // answer.
        if (member != null && member != this.member)
            this.member = member;
    }

    /**
     * 获取当前设置配置信息
     *
     * @return
     */
    public ConfigEntity getConfig() {
        return this.config;
    }

    /**
     * 设置当前系统的配置信息
     *
     * @param config
     */
    public void setConfig(ConfigEntity config) {
        // Unlike setMember, this accepts null.
        this.config = config;
    }

    /**
     * 添加活动到活动控制列表
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Skips null, duplicate and already-finishing activities, so each live activity is listed
        // once.
        if (activity != null && !this.activities.contains(activity)
                && !activity.isFinishing()) {
            this.activities.add(activity);
        }
    }

    /**
     * 从活动控制列表中移除活动
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // The contains check makes a missing activity a no-op; remove drops the first match.
        if (activity != null && this.activities.contains(activity))
            this.activities.remove(activity);
    }

    /**
     * 退出所有未完成的活动
     */
    public void finishAllActivity() {
        synchronized (this.activities) {
            // Goes from newest to oldest, finishing each activity not already finishing; the list
            // is then emptied.
            for (int i = this.activities.size() - 1; i >= 0; i--) {
                Activity activity = this.activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            this.activities.clear();
        }
    }

    /**
     * 关闭除第一个活动以外的所有未完成的活动
     */
    public void exitActivity() {
        synchronized (this.activities) {
            // Stops at index 1, so the first activity added stays open; the list is not cleared,
            // so finished entries stay listed until they are removed.
            for (int i = this.activities.size() - 1; i >= 1; i--) {
                Activity activity = this.activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
