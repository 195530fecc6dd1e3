/*
 * Nests Parcelable records three levels deep. KeFuBean holds one Item; Item holds qq, qqqun and
 * qqqunkey strings plus lists of OtherQQItem and Question; each Question holds a title and a list
 * of QuestionItem. Writing a KeFuBean walks down this tree, with each level calling the next
 * level's writeToParcel. Reading rebuilds the tree top-down through each class's CREATOR.
 * QuestionItem's open flag can be changed through a setter and is kept across parcelling.
 */
package com.g07072.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class KeFuBean implements Parcelable {


    private Item success;

    /**
     * readParcelable first reads the class name that writeParcelable stored, then loads it with
     * Item's class loader. A null success is written as a null marker and reads back as null.
     */
    protected KeFuBean(Parcel in) {
        success = in.readParcelable(Item.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags through, so Item's writeToParcel sees the same flags.
        dest.writeParcelable(success, flags);
    }

    /**
     * Returns 0 at every level of this tree, since none of the records holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KeFuBean> CREATOR = new Creator<KeFuBean>() {
        @Override
        public KeFuBean createFromParcel(Parcel in) {
            return new KeFuBean(in);
        }

        @Override
        public KeFuBean[] newArray(int size) {
            return new KeFuBean[size];
        }
    };

    public Item getSuccess() {
        return success;
    }

    public static class Item implements Parcelable{
        private String qq;
        private String qqqun;
        private String qqqunkey;
        private ArrayList<OtherQQItem> otherqq;
        private ArrayList<Question> question;

        /**
         * Reads the three strings, then the two lists, in the same order writeToParcel writes
         * them. Either list comes back null if it was null when written.
         */
        protected Item(Parcel in) {
            qq = in.readString();
            qqqun = in.readString();
            qqqunkey = in.readString();
            otherqq = in.createTypedArrayList(OtherQQItem.CREATOR);
            question = in.createTypedArrayList(Question.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(qq);
            dest.writeString(qqqun);
            dest.writeString(qqqunkey);
            dest.writeTypedList(otherqq);
            dest.writeTypedList(question);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        public String getQq() {
            return qq;
        }

        /**
         * These setters let callers replace fields after the object is built. setOtherqq and
         * setQuestion store the given list itself, so later changes to that list show through the
         * getters.
         */
        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQqqun() {
            return qqqun;
        }

        public void setQqqun(String qqqun) {
            this.qqqun = qqqun;
        }

        public String getQqqunkey() {
            return qqqunkey;
        }

        public void setQqqunkey(String qqqunkey) {
            this.qqqunkey = qqqunkey;
        }

        public ArrayList<OtherQQItem> getOtherqq() {
            return otherqq;
        }

        public void setOtherqq(ArrayList<OtherQQItem> otherqq) {
            this.otherqq = otherqq;
        }

        public ArrayList<Question> getQuestion() {
            return question;
        }

        public void setQuestion(ArrayList<Question> question) {
            this.question = question;
        }


    }

    public static class OtherQQItem implements Parcelable{
        /**
         * The fields this constructor fills are declared further down, which Java allows. The read
         * order, name then qq, must match writeToParcel.
         */
        protected OtherQQItem(Parcel in) {
            name = in.readString();
            qq = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(qq);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OtherQQItem> CREATOR = new Creator<OtherQQItem>() {
            @Override
            public OtherQQItem createFromParcel(Parcel in) {
                return new OtherQQItem(in);
            }

            @Override
            public OtherQQItem[] newArray(int size) {
                return new OtherQQItem[size];
            }
        };

        private String name;
        private String qq;

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

    }

    public static class Question implements Parcelable{
        private String title;
        private ArrayList<QuestionItem> data;

        /**
         * Reads the title before the list, matching writeToParcel. The list is rebuilt with
         * QuestionItem.CREATOR.
         */
        protected Question(Parcel in) {
            title = in.readString();
            data = in.createTypedArrayList(QuestionItem.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in Item's constructor to rebuild each Question.
         */
        public static final Creator<Question> CREATOR = new Creator<Question>() {
            @Override
            public Question createFromParcel(Parcel in) {
                return new Question(in);
            }

            @Override
            public Question[] newArray(int size) {
                return new Question[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public ArrayList<QuestionItem> getData() {
            return data;
        }


    }


    public static class QuestionItem implements Parcelable {
        private String answer;
        private String question;

        /**
         * Changed only through setOpen in this class. It is parcelled too, so its state survives a
         * Parcel round trip.
         */
        private boolean open;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        protected QuestionItem(Parcel in) {
            answer = in.readString();
            question = in.readString();
            // The flag is stored as one byte: writeToParcel writes 1 for true and 0 for false. Any
            // non-zero byte reads back as true.
            open = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
            dest.writeString(question);
            dest.writeByte((byte) (open ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QuestionItem> CREATOR = new Creator<QuestionItem>() {
            @Override
            public QuestionItem createFromParcel(Parcel in) {
                return new QuestionItem(in);
            }

            @Override
            public QuestionItem[] newArray(int size) {
                return new QuestionItem[size];
            }
        };
    }
}
