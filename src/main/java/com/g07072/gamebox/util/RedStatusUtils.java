/*
 * Keeps a JSON-serialised list of per-user, per-message status entries in storage reached through
 * Util.getRedStatusList and Util.saveRedStatus. Each entry is keyed by Constant.mId and a message
 * id and carries a status and a save time in milliseconds. saveRedStatus adds an entry once,
 * getRedStatus reads it back with 0 as the default, and deleteRedStatusOneMonth prunes old
 * entries; every method catches and prints its exceptions.
 */
package com.g07072.gamebox.util;

import android.text.TextUtils;

import com.g07072.gamebox.bean.RedStatusNeedBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RedStatusUtils {
    /**
     * Only inserts: an existing entry for the current user and message keeps its old status. An
     * empty cache, an unparseable cache or an empty list goes to initRedStatus, which replaces the
     * stored list with one entry.
     */
    public static void saveRedStatus(String messageId, int titleStatus) {
        try {
            String cacheData = Util.getRedStatusList();

            if (!TextUtils.isEmpty(cacheData)) {
                List<RedStatusNeedBean.Item> list = getStatusList(cacheData);
                if (list != null && list.size() > 0) {
                    boolean isHasId = false;
                    for (int i = 0; i < list.size(); i++) {
                        RedStatusNeedBean.Item item = list.get(i);
                        // When Constant.mId or messageId is null this never matches, so a new
                        // entry is appended.
                        if (Constant.mId != null && messageId != null && item.getUserId().equals(Constant.mId) && item.getMsgId().equals(messageId)) {
                            isHasId = true;
                            break;
                        }
                    }
                    if (!isHasId) {
                        RedStatusNeedBean needBean = new RedStatusNeedBean();
                        RedStatusNeedBean.Item item = new RedStatusNeedBean.Item();
                        item.setStatus(titleStatus);
                        item.setMsgId(messageId);
                        item.setUserId(Constant.mId);
                        item.setTime(Calendar.getInstance().getTimeInMillis());
                        list.add(item);
                        needBean.setList(list);
                        // The whole list, old entries plus the new one, is rewritten on each
                        // insert.
                        Util.saveRedStatus(new Gson().toJson(needBean));
                    }
                } else {
                    initRedStatus(messageId, titleStatus);
                }
            } else {
                initRedStatus(messageId, titleStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the status of the first entry matching the current user and messageId, or 0 when
     * nothing matches, the cache is empty or reading fails.
     */
    public static int getRedStatus(String messageId) {
        int status = 0;
        try {
            String cacheData = Util.getRedStatusList();
            if (!TextUtils.isEmpty(cacheData)) {
                List<RedStatusNeedBean.Item> list = getStatusList(cacheData);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        RedStatusNeedBean.Item item = list.get(i);
                        if (Constant.mId != null && messageId != null && item.getUserId().equals(Constant.mId) && item.getMsgId().equals(messageId)) {
                            status = item.getStatus();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Removes entries past the age cutoff and saves what remains, writing the list back even when
     * nothing was removed.
     */
    public static void deleteRedStatusOneMonth() {
        try {
            String cacheData = Util.getRedStatusList();
            if (!TextUtils.isEmpty(cacheData)) {
                List<RedStatusNeedBean.Item> list = getStatusList(cacheData);
                List<RedStatusNeedBean.Item> needList = new ArrayList<>();
                needList.addAll(list);
                if (list != null && list.size() > 0) {
                    List<Integer> positionList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        long saveTime = list.get(i).getTime();
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        // Integer division truncates, so an entry goes once nowTime - saveTime
                        // reaches 30 * 54000000 = 1,620,000,000 ms; an age of 1,700,000,000 ms
                        // gives 31 and is removed, while 1,600,000,000 ms gives 29 and stays.
                        if ((nowTime - saveTime) / 54000000L >= 30) {
                            positionList.add(i);
                        }
                    }
                    // remove from the end so earlier positions stay valid
                    for (int i = positionList.size() - 1; i >= 0; i--) {
                        // The int cast selects List.remove(int index) rather than remove(Object),
                        // which would look for an equal Integer element and remove nothing.
                        needList.remove((int) positionList.get(i));
                    }
                    RedStatusNeedBean newNeedBean = new RedStatusNeedBean();
                    newNeedBean.setList(needList);
                    Util.saveRedStatus(new Gson().toJson(newNeedBean));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed list, or null when Gson yields no object or the JSON cannot be parsed.
     */
    private static List<RedStatusNeedBean.Item> getStatusList(String cacheData) {
        List<RedStatusNeedBean.Item> list;
        try {
            RedStatusNeedBean needBean = new Gson().fromJson(cacheData, RedStatusNeedBean.class);
            if (needBean != null) {
                list = needBean.getList();
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Does nothing unless both the current user id and messageId are non-empty; otherwise
     * overwrites any stored list with a one-entry list.
     */
    private static void initRedStatus(String messageId, int titleStatus) {
        if (!TextUtils.isEmpty(Constant.mId) && !TextUtils.isEmpty(messageId)) {
            try {
                RedStatusNeedBean needBean = new RedStatusNeedBean();
                RedStatusNeedBean.Item item = new RedStatusNeedBean.Item();
                item.setTime(Calendar.getInstance().getTimeInMillis());
                item.setStatus(titleStatus);
                item.setMsgId(messageId);
                item.setUserId(Constant.mId);
                List<RedStatusNeedBean.Item> list = new ArrayList<>();
                list.add(item);
                needBean.setList(list);
                Util.saveRedStatus(new Gson().toJson(needBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
