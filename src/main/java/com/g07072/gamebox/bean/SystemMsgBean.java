/*
 * Models a response whose success wraps a list of message Items, each carrying an id, type,
 * notice, tid, creation time as a long, an is_see int, and nested UserBean and ToPay records.
 * Item, UserBean and ToPay are Serializable, and because Item holds the other two as fields, an
 * Item can be serialized whole only while both nested types stay Serializable. The outer
 * SystemMsgBean and Success are not Serializable, so only individual Items can travel that way.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;
import java.util.List;

public class SystemMsgBean {
  private Success success;

    public Success getSuccess() {
        return success;
    }

    public static class Success{
       private List<Item> list;

        public List<Item> getList() {
            return list;
        }
    }
  /**
   * Among Item's fields only is_see has a setter, so it is the one value callers can change after
   * the item is filled; every other field is read-only here.
   */
  public static class Item implements Serializable {
      private static final long serialVersionUID = -3099513569799332141L;
      private UserBean user;

      private String id;
      private long create_time;
      private String type;
      private String notice;
      private String tid;
      private int is_see;
      private ToPay topay;

      public ToPay getTopay() {
          return topay;
      }

      public String getId() {
          return id;
      }

      public void setIs_see(int is_see) {
          this.is_see = is_see;
      }

      public String getTid() {
          return tid;
      }

      public String getType() {
          return type;
      }

      public String getNotice() {
          return notice;
      }

      public long getCreate_time() {
          return create_time;
      }

      public int getIs_see() {
          return is_see;
      }

      public UserBean getUser() {
          return user;
      }
  }
  public static class UserBean implements Serializable{
      private static final long serialVersionUID = 8254848630104172064L;
      private String user_login;
      private String avatar;

      public String getUser_login() {
          return user_login;
      }

      public String getAvatar() {
          return avatar;
      }
  }
  /**
   * ToPay has setters for pay_bank, pay_money, pay_time and explain but none for user_login or
   * avatar, so the first four can be assigned in code while the last two only arrive from outside
   * the class.
   */
  public static class ToPay implements Serializable {
      private static final long serialVersionUID = -544967376834120578L;
      private String pay_bank;
      private String pay_money;
      private long pay_time;
      private String user_login;
      private String avatar;
      private String explain;

      public void setPay_bank(String pay_bank) {
          this.pay_bank = pay_bank;
      }

      public void setPay_money(String pay_money) {
          this.pay_money = pay_money;
      }

      public void setPay_time(long pay_time) {
          this.pay_time = pay_time;
      }

      public void setExplain(String explain) {
          this.explain = explain;
      }

      public String getUser_login() {
          return user_login;
      }

      public String getAvatar() {
          return avatar;
      }

      public String getPay_bank() {
          return pay_bank;
      }

      public String getPay_money() {
          return pay_money;
      }

      public long getPay_time() {
          return pay_time;
      }

      public String getExplain() {
          return explain;
      }
  }
}
