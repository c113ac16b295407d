/*
 * Maps the lesson details JSON through Gson into a success flag and a list of lessons, each
 * carrying a chapter, two counts, and lists of reference and video links.
 */
package com.garnedor.intellinectsschool.intellitestschool.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LessonDetailsResponse {

    @SerializedName("lessonDetails")
    private ArrayList<Lesson> lessonDetails;

    @SerializedName("success")
    private Boolean success;

    public static final class Lesson {
        @SerializedName("chapter")
        private String chapter;

        /**
         * The JSON key is spelled refralCount while the field and getter use referralCount; only
         * the annotation links the two.
         */
        @SerializedName("refralCount")
        private Integer referralCount;

        @SerializedName("referenceContent")
        private ArrayList<ReferenceMaterial> referenceContent;

        @SerializedName("videoContent")
        private ArrayList<VideoMaterial> videoContent;

        /**
         * Both counts are boxed Integers, so a missing key leaves null rather than 0. Nothing here
         * ties them to the sizes of the two content lists.
         */
        @SerializedName("videoCount")
        private Integer videoCount;

        /**
         * Each nested item wraps a single link string under its own JSON key.
         */
        public static final class ReferenceMaterial {
            @SerializedName("refrMaterial_link")
            private String refrMaterialLink;
            public final String getRefrMaterialLink() {
                return refrMaterialLink;
            }
        }

        public static final class VideoMaterial {
            @SerializedName("video_link")
            private String videoLink;
            public final String getVideoLink() {
                return videoLink;
            }
        }

        public final String getChapter() {
            return chapter;
        }

        /**
         * Returns the list itself rather than a copy, so a caller that modifies it changes this
         * response.
         */
        public final ArrayList<ReferenceMaterial> getReferenceContent() {
            return referenceContent;
        }

        public final Integer getReferralCount() {
            return referralCount;
        }

        public final ArrayList<VideoMaterial> getVideoContent() {
            return videoContent;
        }

        public final Integer getVideoCount() {
            return videoCount;
        }
    }

    public final ArrayList<Lesson> getLessonDetails() {
        return lessonDetails;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
