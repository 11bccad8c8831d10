package com.soltador.lib.coremodel.data.bean;

public final class OpenPageData {

    /**
     * imgUrl is independent of jumpType and may be null even when a jump target is set.
     */
    private String imgUrl;
    /**
     * 跳转的对象，根据跳转类型，确定是直播课、录播课、大纲准备、公告等业务ID
     */
    private String jumpObject;
    /**
     * 跳转类型:
     * 1、直播课
     * 2、录播课
     * 3、考试大纲
     * 4、考试公告
     * 5、考试资料
     * 6、考前努力包
     * 7、所报课程
     */
    private int jumpType;

    /**
     * @return imgUrl
     */
    public final String getImgUrl() {
        return this.imgUrl;
    }

    /**
     * @return jumpObject
     */
    public final String getJumpObject() {
        return this.jumpObject;
    }

    /**
     * @return jumpType
     */
    public final int getJumpType() {
        // The documented types are 1 to 7. An unset field reads 0, which matches none, so check
        // jumpType before using jumpObject.
        return this.jumpType;
    }

    /**
     * @param imgUrl String
     */
    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * @param jumpObject String
     */
    public final void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    /**
     * @param jumpType int
     */
    public final void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
