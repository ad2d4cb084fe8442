/*
 * Holds the data of one purchased course as plain get and set properties with no logic of its own:
 * schedule numbers, ids, picture and group strings, a learning progress, the next Lesson to study,
 * a lesson count and an optional nested ExpressBean. Every property of Course uses a wrapper type,
 * so a value that was never set reads back as null rather than zero, and callers must check before
 * unboxing. Course, its nested bean and Lesson all implement Serializable, so a Course with its
 * next lesson and express data can be serialized as one object graph. recycleState is meant to be
 * compared with the two constants declared below.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean;

import java.io.Serializable;

public class Course implements Serializable {

    /**
     * Start and end of the course period, stored as raw numbers; nothing here checks that
     * courseBegin comes before courseFinish.
     */
    private Long courseBegin;
    private Long courseFinish;
    private String courseId;
    private Long ctime;
    private Long expirationDate;
    private String goodsNo;
    /**
     * Stored exactly as given; no range is enforced here.
     */
    private Float learningProgress;
    /**
     * Holds a full Lesson object rather than an id, so serializing a Course also serializes this
     * lesson, and toString prints it through Lesson.toString.
     */
    private Lesson nextLesson;
    private String orderNo;
    private String pic;
    private String picSquare;
    private String qqGroup;
    private String title;
    private Integer type;
    private Integer vipCourseType;
    private Integer lessonCount;
    /**
     * Null when the course carries no express data; an ExpressBean that does exist always has
     * numeric values, because its fields are primitives that default to 0.
     */
    private ExpressBean express;
    /**
     * Compare against COURSE_LEARNING (0) and COURSE_RECYCLED (1); being an Integer it can also be
     * null, so unboxing it directly would throw NullPointerException.
     */
    private Integer recycleState;
    /**
     * Boxed here, while Lesson keeps its wsType as a primitive int, so copying a null value from a
     * Course into a Lesson setter would fail on unboxing.
     */
    private Integer wsType;
    /**
     * 课程回收的状态
     * 0--正常学习
     * 1-- 课程在回收中
     */
    public static final int COURSE_LEARNING = 0;
    public static final int COURSE_RECYCLED = 1;

    public Long getCourseBegin() {
        return this.courseBegin;
    }

    public void setCourseBegin(Long courseBegin) {
        this.courseBegin = courseBegin;
    }

    public Long getCourseFinish() {
        return this.courseFinish;
    }

    public void setCourseFinish(Long courseFinish) {
        this.courseFinish = courseFinish;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Long getCtime() {
        return this.ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public Long getExpirationDate() {
        return this.expirationDate;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getGoodsNo() {
        return this.goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public Float getLearningProgress() {
        return this.learningProgress;
    }

    public void setLearningProgress(Float learningProgress) {
        this.learningProgress = learningProgress;
    }

    public Lesson getNextLesson() {
        return this.nextLesson;
    }

    public void setNextLesson(Lesson nextLesson) {
        this.nextLesson = nextLesson;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicSquare() {
        return this.picSquare;
    }

    public void setPicSquare(String picSquare) {
        this.picSquare = picSquare;
    }

    public String getQqGroup() {
        return this.qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getVipCourseType() {
        return this.vipCourseType;
    }

    public void setVipCourseType(Integer vipCourseType) {
        this.vipCourseType = vipCourseType;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(Integer lessonCount) {
        this.lessonCount = lessonCount;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public Integer getRecycleState() {
        return recycleState;
    }

    public void setRecycleState(Integer recycleState) {
        this.recycleState = recycleState;
    }

    public Integer getWsType() {
        return wsType;
    }

    public void setWsType(Integer wsType) {
        this.wsType = wsType;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order and quotes the String fields; null values print
        // as the word null, and nextLesson and express are expanded through their own toString.
        return "Course{" +
                "courseBegin=" + courseBegin +
                ", courseFinish=" + courseFinish +
                ", courseId='" + courseId + '\'' +
                ", ctime=" + ctime +
                ", expirationDate=" + expirationDate +
                ", goodsNo='" + goodsNo + '\'' +
                ", learningProgress=" + learningProgress +
                ", nextLesson=" + nextLesson +
                ", orderNo='" + orderNo + '\'' +
                ", pic='" + pic + '\'' +
                ", picSquare='" + picSquare + '\'' +
                ", qqGroup='" + qqGroup + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", vipCourseType=" + vipCourseType +
                ", lessonCount=" + lessonCount +
                ", express=" + express +
                ", recycleState=" + recycleState +
                ", wsType=" + wsType +
                '}';
    }

    /**
     * Static nested class, so it keeps no reference to an enclosing Course and can be created and
     * serialized on its own.
     */
    public static class ExpressBean implements Serializable {

        /**
         * These primitives read as 0 until set, and expressName reads as null, so a missing number
         * cannot be told apart from a real zero.
         */
        private long close;
        private String expressName;
        private int index;
        private long paytime;

        public long getClose() {
            return close;
        }

        public void setClose(long close) {
            this.close = close;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public long getPaytime() {
            return paytime;
        }

        public void setPaytime(long paytime) {
            this.paytime = paytime;
        }

        @Override
        public String toString() {
            // Same layout as the outer toString, with expressName quoted.
            return "ExpressBean{" +
                    "close=" + close +
                    ", expressName='" + expressName + '\'' +
                    ", index=" + index +
                    ", paytime=" + paytime +
                    '}';
        }
    }
}
