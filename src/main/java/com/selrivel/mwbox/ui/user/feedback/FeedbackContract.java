/*
 * Contract between the feedback screen and its presenter: the presenter submits feedback and
 * uploads images, and the view receives uploaded paths and closes after submission.
 */
package com.selrivel.mwbox.ui.user.feedback;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class FeedbackContract {

    public interface Presenter {

        void feedback(String contact, String content, String paths);

        void uploadImage(File file);
    }

    public interface View2 extends BaseView {

        void closeAfterSubmit();

        void showImagePaths(List<String> datas);
    }
}
