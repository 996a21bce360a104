/*
 * Image pager screen: it reads a list of image URLs and a start index from the launching intent,
 * inflates one PhotoView per URL and shows them in a ViewPager. The title bar shows a
 * "position/total" counter. pageCount is set while the images load and is read by onPageSelected,
 * so loadImages must run before any title is written.
 */
package com.selrivel.mwbox.widget.pv;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.adapter.ViewPagerAdapter;
import com.selrivel.mwbox.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityUtils;
import app.util.ImageLoader;

import app.widget.TitleBar;

public class PvActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Title bar holding the page counter text; it stays null until initView creates it, which
     * onPageSelected checks.
     */
    public TitleBar progressDialog;
    /**
     * Number of loaded images; it stays 0 when the intent carries no images, so the title then
     * reads "1/0".
     */
    public int pageCount;

    @Override
    public int getLayoutId() {
        return R.layout.z;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // 状态栏透明和间距处理
        ActivityUtils.applyDefaultStatusBar(this);
        progressDialog = createWindowHelper();
        progressDialog.setTitleOnly(true, "");
        ActivityUtils.addStatusBarHeightAndPadding(this, findViewById(R.id.Wb));

        MyViewPager mViewPager = findViewById(R.id.lo);

        // 加载照片
        List<View> views = new ArrayList<>();
        // Without an "images" extra the list stays null, and loadImages returns at once, leaving
        // the pager empty.
        ArrayList<String> images = null;
        if (getIntent().hasExtra("images")) {
            images = getIntent().getStringArrayListExtra("images");
        }

        loadImages(views, images);

        // 适配器
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        // 当前页面
        int page = getIntent().getIntExtra("index", 0);
        // A nonzero index goes through setCurrentItem, which fires onPageSelected and sets the
        // title from there; index 0 causes no page change, so the title is written directly.
        if (page != 0) {
            mViewPager.setCurrentItem(page);
        } else {
            progressDialog.setTitle("1/" + pageCount);
        }
    }

    /**
     * 加载图片
     *
     * @param views views
     * @param urls  urls
     */
    public final void loadImages(List<View> views, List<String> urls) {
        // Null or empty input leaves views empty and pageCount unchanged.
        if (urls == null || urls.size() == 0) {
            return;
        }
        pageCount = urls.size();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (String url : urls) {
            // Each page is inflated with no parent, and the bare view goes to the pager adapter.
            PhotoView mPhotoView = (PhotoView) inflater.inflate(R.layout.g4, null);
            ImageLoader.loadImage(mPhotoView, url, 0, 0);
            views.add(mPhotoView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (progressDialog != null) {
            // Positions are zero-based, so position 2 of 5 pages shows "3/5".
            progressDialog.setTitle((position + 1) + "/" + pageCount);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
