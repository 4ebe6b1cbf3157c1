/*
 * PhotosBean has no fields of its own. Its nested UserPhotoItem pairs a long rid with a string
 * rurl and is Serializable, so it can be written whole.
 */
package com.sellanor.ludocity.bean.user;

/**
 * Holder of the photo-wall item type.
 */
public class PhotosBean {

    public static class UserPhotoItem implements java.io.Serializable {
        private long rid;
        private String rurl;

        public long getRid() {
            return rid;
        }

        public void setRid(long rid) {
            this.rid = rid;
        }

        public String getRurl() {
            return rurl;
        }

        public void setRurl(String rurl) {
            this.rurl = rurl;
        }
    }
}
