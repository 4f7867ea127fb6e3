/*
 * Describes a card that points into a mini program, read from JSON by Gson. It holds a path under
 * two possible keys, the program's user name, a type string and a nested Data block of display
 * fields. Fields without SerializedName, such as mini_program_path, data and type, bind to JSON
 * keys spelled like the field under Gson's default naming. getResolvedPath chooses between the two
 * path keys.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 微信小程序卡片内容实体
 */
public class MiniProgramCardEntity {

    private String mini_program_path;
    @SerializedName("path")
    private String path;
    @SerializedName("mini_program_user_name")
    private String mini_program_user_name;
    private Data data;
    private String type;

    public Data getData() {
        return data;
    }

    public String getMiniProgramPath() {
        return mini_program_path;
    }

    public String getMiniProgramUserName() {
        return mini_program_user_name;
    }

    public String getPath() {
        return path;
    }

    /**
     * 优先使用 mini_program_path，为空时使用 path
     */
    public String getResolvedPath() {
        return mini_program_path == null || mini_program_path.isEmpty() ? path : mini_program_path;
    }

    public String getType() {
        return type;
    }

    /**
     * Has getters only and no setters, so its values come from deserialization; coverImageUrls is
     * null, not empty, when its key is missing.
     */
    public static class Data {

        private String author;
        private String comment;
        private String duration;
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("status_desc")
        private String statusDesc;
        private String subtitle;
        private String tag;
        private String title;
        @SerializedName("cover_image_urls")
        private List<String> coverImageUrls;
        @SerializedName("total_set")
        private String totalSet;

        public String getAuthor() {
            return author;
        }

        public String getComment() {
            return comment;
        }

        public List<String> getCoverImageUrls() {
            return coverImageUrls;
        }

        public String getDuration() {
            return duration;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalSet() {
            return totalSet;
        }
    }
}
