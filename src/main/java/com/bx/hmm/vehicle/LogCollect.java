/*
 * Process-wide collector that keeps exception messages in memory up to collectCount entries (20 by
 * default). error() appends under a lock, and once the count is reached with no upload address
 * set, it discards everything collected.
 */
package com.bx.hmm.vehicle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志采集
 */
public class LogCollect {
    /**
     * Lazy singleton; getInstance is synchronized so that only one instance is made.
     */
    private static LogCollect logCollect;
    private int collectCount;
    private String updateErrorUrl;
    private List<String> errors;

    private LogCollect() {
        this.collectCount = 20;
        this.errors = new ArrayList<String>();
    }

    public static synchronized LogCollect getInstance() {
        if (logCollect == null)
            logCollect = new LogCollect();
        return logCollect;
    }

    /**
     * 收集错误日志信息
     *
     * @param where 问题出现在那段代码上
     * @param ex    错误的异常描述
     */
    public void error(String where, Throwable ex) {
        if (ex != null) {
            synchronized (this) {
                // Only the message is stored, and it may be null; the where argument is not kept.
                this.errors.add(ex.getMessage());
                // 达到阈值且未设置上传地址时清除本地缓存数据
                if (this.errors.size() >= this.collectCount
                        && TextUtils.isEmpty(this.updateErrorUrl)) {
                    // Example: with the default of 20, the twentieth message triggers the clear
                    // and leaves the list empty.
                    this.errors.clear();
                }
            }

        }
    }

    /**
     * 获取当前收集的阈值
     *
     * @return 当前可以缓存错误日志的最大值(默认为20条)
     */
    public int getCollectCount() {
        return collectCount;
    }

    /**
     * 设置收集错误日志条数
     *
     * @param collectCount
     */
    public void setCollectCount(int collectCount) {
        // Takes effect on the next error() call; a value at or below the current size clears the
        // list on that call when no address is set.
        this.collectCount = collectCount;
    }
}
