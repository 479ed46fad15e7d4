/*
 * Connects TestActivity to the views of its inflated layout: bind looks up each id in source,
 * stores the found view in the matching field of target, and gives every click-bound id a listener
 * that forwards the click to target.onClick, where the view's id decides what happens. unbind
 * clears the same fields that bind filled. bind has to run after the layout is set, because every
 * lookup is required, and before any code reads the fields.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

// Generated code from Butter Knife. Do not modify!
public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the quoted text only names the field or method in the error
   * raised when the id is absent, so a layout missing any one of these ids makes the whole bind
   * fail rather than leave a field null. The single local view is reused: each listener is
   * attached right after its own lookup, before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, so a layout widget of another
    // type fails here and not at its first use.
    view = finder.findRequiredView(source, R.id.main_txt, "field 'mainTxt'");
    target.mainTxt = finder.castView(view, R.id.main_txt, "field 'mainTxt'");
    // Ids that carry both a field and a click handler are looked up once, so the listener below
    // goes on the same view object that is stored in bt1.
    view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onClick'");
    target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap starts one request, not two; the work goes in
    // doClick, which the debouncer calls only for clicks it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onClick'");
    target.bt2 = finder.castView(view, R.id.bt2, "field 'bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt23, "field 'bt23' and method 'onClick'");
    target.bt23 = finder.castView(view, R.id.bt23, "field 'bt23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onClick'");
    target.bt3 = finder.castView(view, R.id.bt3, "field 'bt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt4, "field 'bt4' and method 'onClick'");
    target.bt4 = finder.castView(view, R.id.bt4, "field 'bt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt5, "field 'bt5' and method 'onClick'");
    target.bt5 = finder.castView(view, R.id.bt5, "field 'bt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt6, "field 'bt6' and method 'onClick'");
    target.bt6 = finder.castView(view, R.id.bt6, "field 'bt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt7, "field 'bt7' and method 'onClick'");
    target.bt7 = finder.castView(view, R.id.bt7, "field 'bt7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt8, "field 'bt8' and method 'onClick'");
    target.bt8 = finder.castView(view, R.id.bt8, "field 'bt8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two text fields and the progress bar are bound for reading and updating only and get no
    // listener.
    view = finder.findRequiredView(source, R.id.et1, "field 'editText'");
    target.editText = finder.castView(view, R.id.et1, "field 'editText'");
    view = finder.findRequiredView(source, R.id.et2, "field 'editText2'");
    target.editText2 = finder.castView(view, R.id.et2, "field 'editText2'");
    view = finder.findRequiredView(source, R.id.white_progressbar, "field 'white_progressbar'");
    target.white_progressbar = finder.castView(view, R.id.white_progressbar, "field 'white_progressbar'");
    // From here on, ids are bound for clicks only: no field keeps the view, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.bt_end, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt9, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt10, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt11, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt12, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt13, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt14, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt15, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt16, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt18, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt19, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt20, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt21, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt22, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bt_shuju is wired to onClick like the others; what a click does is decided there by its id
    // alone.
    view = finder.findRequiredView(source, R.id.bt_shuju, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding the views; the listeners
   * set on the views stay in place and still point at target.
   */
  @Override public void unbind(T target) {
    target.mainTxt = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt23 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
    target.bt8 = null;
    target.editText = null;
    target.editText2 = null;
    target.white_progressbar = null;
  }
}
