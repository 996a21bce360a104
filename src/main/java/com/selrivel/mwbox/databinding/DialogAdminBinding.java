/*
 * Inflates a layout whose NestedScrollView root holds thirty-six required child views and keeps a
 * reference to each in a final public field: nineteen RefreshViews, eight AppCompatCheckBoxes,
 * five ConstraintLayouts, two MyEditTexts, one RecyclerView and one LinearLayout. Both inflate
 * overloads create the tree and pass it to bind. bind resolves the children by ID in a fixed
 * order, each step gated on the previous one being non-null, and builds the instance only when
 * every lookup succeeds. The first absent view stops the chain with a NullPointerException naming
 * its ID. The class stores references only; filling, reading and listening to the views is left to
 * its callers.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * One instance per inflated tree. No field changes after construction, so the instance can be kept
 * as long as the views live instead of searching the tree again.
 */
public final class DialogAdminBinding implements ViewBinding {

    /**
     * The NestedScrollView passed to bind. A NestedScrollView accepts a single direct child, so
     * all thirty-six views below sit under one container inside it.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * First ID bind checks. If it is missing, the exception names it and no later view is
     * searched.
     */
    @NonNull
    public final RefreshView tvLabelOne;

    /**
     * Second lookup. Like every RefreshView field here, it is held only as a reference, and its
     * contents are set by callers.
     */
    @NonNull
    public final RefreshView tvLabelTwo;

    /**
     * Third lookup. Like the other four ConstraintLayout fields, it is held only as a container
     * reference; nothing in this class sets its visibility or children.
     */
    @NonNull
    public final ConstraintLayout clOne;

    /**
     * The one RecyclerView, fourth in lookup order. It shows no rows until a caller gives it a
     * layout manager and an adapter, and this class sets neither.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * Fifth lookup, right after the RecyclerView. It is the last view found before the checkboxes.
     */
    @NonNull
    public final RefreshView tvList;

    /**
     * First of eight AppCompatCheckBox fields, searched sixth through thirteenth in bind. Nothing
     * in this class links them, so any rule that only one may be checked at a time must be kept by
     * the code that uses them.
     */
    @NonNull
    public final AppCompatCheckBox vtCbOptionNone;

    @NonNull
    public final AppCompatCheckBox vtCbOptionOrange;

    @NonNull
    public final AppCompatCheckBox vtCbOptionPink;

    @NonNull
    public final AppCompatCheckBox vtCbOptionPurple;

    @NonNull
    public final AppCompatCheckBox vtCbOptionRed;

    @NonNull
    public final AppCompatCheckBox vtCbOptionSkyBlue;

    @NonNull
    public final AppCompatCheckBox vtCbOptionYellow;

    /**
     * Last checkbox looked up. After it, bind moves on to the three ConstraintLayouts declared
     * next.
     */
    @NonNull
    public final AppCompatCheckBox vtCbOptionYellowGreen;

    /**
     * Fourteenth lookup, the first of three ConstraintLayouts found back to back.
     */
    @NonNull
    public final ConstraintLayout vtClTwo;

    @NonNull
    public final ConstraintLayout vtClWarning;

    /**
     * Sixteenth lookup, the last of the three ConstraintLayouts found in a row after the
     * checkboxes.
     */
    @NonNull
    public final ConstraintLayout vtDataPanel;

    /**
     * First of two MyEditText fields, seventeenth in lookup order. The binding keeps no copy of
     * its text, so reads go to the widget itself.
     */
    @NonNull
    public final MyEditText vtEtGold;

    /**
     * The only LinearLayout child, eighteenth in bind's lookup order.
     */
    @NonNull
    public final LinearLayout vtLlPagination;

    /**
     * Nineteenth lookup, between the LinearLayout and the second MyEditText in bind's order.
     */
    @NonNull
    public final RefreshView tvPeriodLabel;

    /**
     * The second MyEditText, twentieth in lookup order, found right after the RefreshView declared
     * above it.
     */
    @NonNull
    public final MyEditText vtEtPeriod;

    /**
     * Twenty-first lookup and the last ConstraintLayout. Every view looked up after it is a
     * RefreshView.
     */
    @NonNull
    public final ConstraintLayout vtInputPanel;

    /**
     * Starts four RefreshView fields looked up twenty-second through twenty-fifth. Their order
     * here, in the constructor and in bind must match. The constructor takes them by position, so
     * two swapped RefreshViews would still compile but land in the wrong fields.
     */
    @NonNull
    public final RefreshView vtManageOptionPink;

    @NonNull
    public final RefreshView vtManageOptionPurple;

    @NonNull
    public final RefreshView vtManageOptionRed;

    @NonNull
    public final RefreshView vtManageOptionSkyBlue;

    /**
     * First of a group of four RefreshViews, twenty-sixth to twenty-ninth in lookup order.
     */
    @NonNull
    public final RefreshView vtRcHuiSet1;

    @NonNull
    public final RefreshView vtRcHuiSet2;

    @NonNull
    public final RefreshView vtRcHuiSet3;

    @NonNull
    public final RefreshView vtRcHuiSet4;

    /**
     * Next group of four RefreshViews, thirtieth to thirty-third in lookup order.
     */
    @NonNull
    public final RefreshView vtRcOne1;

    @NonNull
    public final RefreshView vtRcOne2;

    @NonNull
    public final RefreshView vtRcOne3;

    @NonNull
    public final RefreshView vtRcOne4;

    /**
     * The final three RefreshViews. The last one resolved is the thirty-sixth, and only then is
     * the instance built.
     */
    @NonNull
    public final RefreshView vtRcThree1;

    @NonNull
    public final RefreshView vtRcThree2;

    /**
     * The last field and the last constructor parameter. bind's innermost null check guards it.
     */
    @NonNull
    public final RefreshView vtRcThree3;

    public DialogAdminBinding(@NonNull NestedScrollView rootView,
                              @NonNull RefreshView tvLabelOne,
                              @NonNull RefreshView tvLabelTwo,
                              @NonNull ConstraintLayout clOne,
                              @NonNull RecyclerView rvList,
                              @NonNull RefreshView tvList,
                              @NonNull AppCompatCheckBox vtCbOptionNone,
                              @NonNull AppCompatCheckBox vtCbOptionOrange,
                              @NonNull AppCompatCheckBox vtCbOptionPink,
                              @NonNull AppCompatCheckBox vtCbOptionPurple,
                              @NonNull AppCompatCheckBox vtCbOptionRed,
                              @NonNull AppCompatCheckBox vtCbOptionSkyBlue,
                              @NonNull AppCompatCheckBox vtCbOptionYellow,
                              @NonNull AppCompatCheckBox vtCbOptionYellowGreen,
                              @NonNull ConstraintLayout vtClTwo,
                              @NonNull ConstraintLayout vtClWarning,
                              @NonNull ConstraintLayout vtDataPanel,
                              @NonNull MyEditText vtEtGold,
                              @NonNull LinearLayout vtLlPagination,
                              @NonNull RefreshView tvPeriodLabel,
                              @NonNull MyEditText vtEtPeriod,
                              @NonNull ConstraintLayout vtInputPanel,
                              @NonNull RefreshView vtManageOptionPink,
                              @NonNull RefreshView vtManageOptionPurple,
                              @NonNull RefreshView vtManageOptionRed,
                              @NonNull RefreshView vtManageOptionSkyBlue,
                              @NonNull RefreshView vtRcHuiSet1,
                              @NonNull RefreshView vtRcHuiSet2,
                              @NonNull RefreshView vtRcHuiSet3,
                              @NonNull RefreshView vtRcHuiSet4,
                              @NonNull RefreshView vtRcOne1,
                              @NonNull RefreshView vtRcOne2,
                              @NonNull RefreshView vtRcOne3,
                              @NonNull RefreshView vtRcOne4,
                              @NonNull RefreshView vtRcThree1,
                              @NonNull RefreshView vtRcThree2,
                              @NonNull RefreshView vtRcThree3) {
        // Each assignment copies a reference, not the view, so changes made through a field show
        // up in the inflated tree.
        this.rootView = rootView;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.clOne = clOne;
        this.rvList = rvList;
        this.tvList = tvList;
        this.vtCbOptionNone = vtCbOptionNone;
        this.vtCbOptionOrange = vtCbOptionOrange;
        this.vtCbOptionPink = vtCbOptionPink;
        this.vtCbOptionPurple = vtCbOptionPurple;
        this.vtCbOptionRed = vtCbOptionRed;
        this.vtCbOptionSkyBlue = vtCbOptionSkyBlue;
        this.vtCbOptionYellow = vtCbOptionYellow;
        this.vtCbOptionYellowGreen = vtCbOptionYellowGreen;
        this.vtClTwo = vtClTwo;
        this.vtClWarning = vtClWarning;
        this.vtDataPanel = vtDataPanel;
        this.vtEtGold = vtEtGold;
        this.vtLlPagination = vtLlPagination;
        this.tvPeriodLabel = tvPeriodLabel;
        this.vtEtPeriod = vtEtPeriod;
        this.vtInputPanel = vtInputPanel;
        this.vtManageOptionPink = vtManageOptionPink;
        this.vtManageOptionPurple = vtManageOptionPurple;
        this.vtManageOptionRed = vtManageOptionRed;
        this.vtManageOptionSkyBlue = vtManageOptionSkyBlue;
        this.vtRcHuiSet1 = vtRcHuiSet1;
        this.vtRcHuiSet2 = vtRcHuiSet2;
        this.vtRcHuiSet3 = vtRcHuiSet3;
        this.vtRcHuiSet4 = vtRcHuiSet4;
        this.vtRcOne1 = vtRcOne1;
        this.vtRcOne2 = vtRcOne2;
        this.vtRcOne3 = vtRcOne3;
        this.vtRcOne4 = vtRcOne4;
        this.vtRcThree1 = vtRcThree1;
        this.vtRcThree2 = vtRcThree2;
        // After the last assignment every field has been set exactly once, as the final modifier
        // requires.
        this.vtRcThree3 = vtRcThree3;
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches the root's descendants but not the root
     * itself, so views may sit at any depth under the scroll view's child. A successful bind runs
     * all thirty-six searches, each walking the tree, so call this once per inflated root and keep
     * the result.
     */
    @NonNull
    public static DialogAdminBinding bind(@NonNull View rootView) {
        // i is overwritten just before each search and left alone after it, so when a check fails,
        // i still holds the ID that returned null. For example, if the first five views resolve
        // and the checkbox searched sixth is absent, control skips every inner block and the
        // exception reports that sixth ID.
        int i = R.id.v;
        RefreshView tvLabelOne = ViewBindings.findChildViewById(rootView, i);
        if (tvLabelOne != null) {
            i = R.id.w;
            RefreshView tvLabelTwo = ViewBindings.findChildViewById(rootView, i);
            if (tvLabelTwo != null) {
                i = R.id.x;
                // Each result is assigned to its declared type. A view of a different class under
                // that ID therefore throws ClassCastException here rather than producing null.
                ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, i);
                if (clOne != null) {
                    i = R.id.y;
                    RecyclerView rvList = ViewBindings.findChildViewById(rootView, i);
                    if (rvList != null) {
                        i = R.id.z;
                        RefreshView tvList = ViewBindings.findChildViewById(rootView, i);
                        if (tvList != null) {
                            i = R.id.C1;
                            // The eight checkbox lookups run back to back. A gap in any one hides
                            // problems with the rest, since only the first missing ID is ever
                            // reported.
                            AppCompatCheckBox vtCbOptionNone = ViewBindings.findChildViewById(rootView, i);
                            if (vtCbOptionNone != null) {
                                i = R.id.D1;
                                AppCompatCheckBox vtCbOptionOrange = ViewBindings.findChildViewById(rootView, i);
                                if (vtCbOptionOrange != null) {
                                    i = R.id.E1;
                                    AppCompatCheckBox vtCbOptionPink = ViewBindings.findChildViewById(rootView, i);
                                    if (vtCbOptionPink != null) {
                                        i = R.id.F1;
                                        AppCompatCheckBox vtCbOptionPurple = ViewBindings.findChildViewById(rootView, i);
                                        if (vtCbOptionPurple != null) {
                                            i = R.id.G1;
                                            AppCompatCheckBox vtCbOptionRed = ViewBindings.findChildViewById(rootView, i);
                                            if (vtCbOptionRed != null) {
                                                i = R.id.H1;
                                                AppCompatCheckBox vtCbOptionSkyBlue = ViewBindings.findChildViewById(rootView, i);
                                                if (vtCbOptionSkyBlue != null) {
                                                    i = R.id.I1;
                                                    AppCompatCheckBox vtCbOptionYellow = ViewBindings.findChildViewById(rootView, i);
                                                    if (vtCbOptionYellow != null) {
                                                        i = R.id.J1;
                                                        AppCompatCheckBox vtCbOptionYellowGreen = ViewBindings.findChildViewById(rootView, i);
                                                        if (vtCbOptionYellowGreen != null) {
                                                            i = R.id.f2;
                                                            ConstraintLayout vtClTwo = ViewBindings.findChildViewById(rootView, i);
                                                            if (vtClTwo != null) {
                                                                i = R.id.o2;
                                                                ConstraintLayout vtClWarning = ViewBindings.findChildViewById(rootView, i);
                                                                if (vtClWarning != null) {
                                                                    i = R.id.y2;
                                                                    ConstraintLayout vtDataPanel = ViewBindings.findChildViewById(rootView, i);
                                                                    if (vtDataPanel != null) {
                                                                        i = R.id.o5;
                                                                        MyEditText vtEtGold = ViewBindings.findChildViewById(rootView, i);
                                                                        if (vtEtGold != null) {
                                                                            i = R.id.oc;
                                                                            LinearLayout vtLlPagination = ViewBindings.findChildViewById(rootView, i);
                                                                            if (vtLlPagination != null) {
                                                                                i = R.id.xh;
                                                                                RefreshView tvPeriodLabel = ViewBindings.findChildViewById(rootView, i);
                                                                                if (tvPeriodLabel != null) {
                                                                                    i = R.id.yh;
                                                                                    MyEditText vtEtPeriod = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (vtEtPeriod != null) {
                                                                                        i = R.id.zh;
                                                                                        ConstraintLayout vtInputPanel = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (vtInputPanel != null) {
                                                                                            i = R.id.mj;
                                                                                            // From here on, the remaining fifteen lookups are
                                                                                            // all RefreshViews. Swapping two of these ID
                                                                                            // assignments would still succeed but fill the wrong
                                                                                            // fields.
                                                                                            RefreshView vtManageOptionPink = ViewBindings.findChildViewById(rootView, i);
                                                                                            if (vtManageOptionPink != null) {
                                                                                                i = R.id.wk;
                                                                                                RefreshView vtManageOptionPurple = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (vtManageOptionPurple != null) {
                                                                                                    i = R.id.Hk;
                                                                                                    RefreshView vtManageOptionRed = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (vtManageOptionRed != null) {
                                                                                                        i = R.id.Ik;
                                                                                                        RefreshView vtManageOptionSkyBlue = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (vtManageOptionSkyBlue != null) {
                                                                                                            i = R.id.Jk;
                                                                                                            RefreshView vtRcHuiSet1 = ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (vtRcHuiSet1 != null) {
                                                                                                                i = R.id.Kk;
                                                                                                                RefreshView vtRcHuiSet2 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (vtRcHuiSet2 != null) {
                                                                                                                    i = R.id.Pk;
                                                                                                                    RefreshView vtRcHuiSet3 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (vtRcHuiSet3 != null) {
                                                                                                                        i = R.id.Qk;
                                                                                                                        RefreshView vtRcHuiSet4 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (vtRcHuiSet4 != null) {
                                                                                                                            i = R.id.Rk;
                                                                                                                            RefreshView vtRcOne1 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (vtRcOne1 != null) {
                                                                                                                                i = R.id.Sk;
                                                                                                                                RefreshView vtRcOne2 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (vtRcOne2 != null) {
                                                                                                                                    i = R.id.Tk;
                                                                                                                                    RefreshView vtRcOne3 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (vtRcOne3 != null) {
                                                                                                                                        i = R.id.Uk;
                                                                                                                                        RefreshView vtRcOne4 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (vtRcOne4 != null) {
                                                                                                                                            i = R.id.ql;
                                                                                                                                            RefreshView vtRcThree1 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (vtRcThree1 != null) {
                                                                                                                                                i = R.id.lm;
                                                                                                                                                RefreshView vtRcThree2 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (vtRcThree2 != null) {
                                                                                                                                                    i = R.id.in;
                                                                                                                                                    // Thirty-sixth and last search. Reaching the return
                                                                                                                                                    // below means every search succeeded.
                                                                                                                                                    RefreshView vtRcThree3 = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (vtRcThree3 != null) {
                                                                                                                                                        // rootView is cast to NestedScrollView only now, so
                                                                                                                                                        // a root of another class throws ClassCastException
                                                                                                                                                        // after all children were already found. The
                                                                                                                                                        // arguments follow the constructor's parameter order
                                                                                                                                                        // exactly.
                                                                                                                                                        return new DialogAdminBinding((NestedScrollView) rootView, tvLabelOne, tvLabelTwo, clOne, rvList, tvList, vtCbOptionNone, vtCbOptionOrange, vtCbOptionPink, vtCbOptionPurple, vtCbOptionRed, vtCbOptionSkyBlue, vtCbOptionYellow, vtCbOptionYellowGreen, vtClTwo, vtClWarning, vtDataPanel, vtEtGold, vtLlPagination, tvPeriodLabel, vtEtPeriod, vtInputPanel, vtManageOptionPink, vtManageOptionPurple, vtManageOptionRed, vtManageOptionSkyBlue, vtRcHuiSet1, vtRcHuiSet2, vtRcHuiSet3, vtRcHuiSet4, vtRcOne1, vtRcOne2, vtRcOne3, vtRcOne4, vtRcThree1, vtRcThree2, vtRcThree3);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of whichever if failed first. getResourceName gives the
        // package:type/name form of i.
        String missingId = rootView.getResources().getResourceName(i);
        // A plain NullPointerException carries the message, so code that catches it can tell which
        // view was missing only from the text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, so this path never reaches addView.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static DialogAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching and makes it return the inflated root
        // itself rather than parent. A non-null parent still lends layout parameters to the root.
        View root = inflater.inflate(R.layout.P, parent, false);
        // When true, addView places root as the last child of parent, keeping the layout
        // parameters set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on root, not parent, so only the newly inflated tree is searched.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return to NestedScrollView. This is the view to hand to whatever
     * displays the layout.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
