/*
 * Declares the callbacks between the post editor screen and the presenter that publishes, updates
 * and uploads images for it.
 */
package com.selrivel.mwbox.ui.community.edit;

import java.io.File;

import app.base.BaseView;

public class EditContract {

    public interface View2 extends BaseView {
        /**
         * type is 0 after publishing a new post and 1 after updating one.
         */
        void onPublishResult(int type, String postId);

        void onImageUploaded(String imageUrl);
    }

    public interface Presenter {
        void getPublishPost(String content, String imagesStr);

        void updatePost(String communityId, String communityUserId, String content, String imagesStr);

        void uploadImage(File file);
    }
}
