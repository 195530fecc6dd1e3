/*
 * Collects group members in batches: resetList empties the collected list and addList appends each
 * new batch. nextSeq and memberType are plain values the caller stores alongside the list.
 * MemberInfo describes one member with a face URL, join time, mute time, role, type and nickname.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupMemBerBean {
    private List<MemberInfo> memberList;
    private int memberType;
    private long nextSeq;

    /**
     * Clears the list in place instead of replacing it, so a caller still holding the list from
     * getMemberList sees it empty too. Does nothing while the list is still null.
     */
    public void resetList(){
        if (memberList != null){
            memberList.clear();
        }
    }

    /**
     * Creates the backing ArrayList on first use, so addList works without an earlier
     * setMemberList. If setMemberList supplied a list, batches are appended to that caller's list.
     * A null argument makes addAll throw NullPointerException. Example: after resetList, adding
     * batches of 20 and 15 gives 35 entries.
     */
    public void  addList(List<MemberInfo> list){
        if (memberList == null){
            memberList = new ArrayList<>();
        }
        memberList.addAll(list);
    }

    public List<MemberInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberInfo> memberList) {
        this.memberList = memberList;
    }

    public int getMemberType() {
        return memberType;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public static class MemberInfo {
        private String faceUrl;
        private long joinTime;
        private int memberType;
        private String memberTypeName;
        private String nickName;
        private String userID;
        private long muteTime;
        private int role;

        public long getMuteTime() {
            return muteTime;
        }

        public void setMuteTime(long muteTime) {
            this.muteTime = muteTime;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getMemberTypeName() {
            return memberTypeName;
        }

        public void setMemberTypeName(String memberTypeName) {
            this.memberTypeName = memberTypeName;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }
}
