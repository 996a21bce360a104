/*
 * Pairs the interface the user-posts screen implements with the presenter operations it calls. The
 * view callbacks carry a page index or post id, so the screen can place each asynchronous result.
 */
package com.selrivel.mwbox.ui.community.posts;

import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;

import java.util.List;

import app.base.BaseView;

public class PostsContract {

    public interface PostsView extends BaseView {
        // 显示社区列表
        void showCommunities(int pageIndex, CommunityBaseBean baseBean);

        // 帖子操作结果
        void onCommunityOperated(int operation, String id, String reportTags);

        void showPraiseList(String postId, List<CommunityPraiseBean> praiseList);

        void onCommunityRemoved(String id);
    }

    /**
     * Post actions take the post id and its author's id; the two paging loads take a page index
     * instead.
     */
    public interface PostsPresenter {

        void loadCommunity(int pageIndex);
        void loadMorePraise(String postId, int pageIndex);
        void deletePost(String postId, String postUserId);
        void getPraise(String postId, String postUserId);
        void reportPost(String postId, String postUserId, String reportTags);
    }
}
