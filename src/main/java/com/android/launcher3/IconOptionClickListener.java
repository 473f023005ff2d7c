/*
 * Handles a tap in the icon-options popup for one launcher item. It dismisses the popup at once
 * and closes the edit sheet shortly after. For row 0 it queues an ItemUpdateTask. For any other
 * row it opens ChooseIconActivity with the item's package, label, shortcut flag and the icon pack
 * named by the tapped row.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.android.launcher3.compat.LauncherAppsCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import projekt.launcher.activities.ChooseIconActivity;
import projekt.launcher.views.EditBottomSheet;

public final class IconOptionClickListener implements AdapterView.OnItemClickListener {
  public final IconEditHelper helper;
  public final ListPopupWindow popup;
  public final EditBottomSheet sheet;
  public final ItemUpdater updater;
  public final ItemInfo item;
  public final boolean isShortcut;
  public final ComponentName componentName;
  /**
   * first holds a List of icon pack package names, indexed by popup row and read as Strings at the
   * tapped position.
   */
  public final Pair iconPacks;

  public IconOptionClickListener(
      IconEditHelper helper,
      ListPopupWindow popup,
      EditBottomSheet sheet,
      ItemUpdater updater,
      ItemInfo item,
      boolean isShortcut,
      ComponentName componentName,
      Pair iconPacks) {
    this.helper = helper;
    this.popup = popup;
    this.sheet = sheet;
    this.updater = updater;
    this.item = item;
    this.isShortcut = isShortcut;
    this.componentName = componentName;
    this.iconPacks = iconPacks;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    popup.dismiss();
    // Closing the sheet is posted 350 ms later on the calling thread's looper, so it runs after
    // this click returns, while the popup is already gone.
    new Handler().postDelayed(new CloseSheetRunnable(sheet), 350L);
    if (position == 0) {
      updater.enqueue(new ItemUpdateTask(helper, updater, item, isShortcut));
    } else {
      // The item reaches ChooseIconActivity through a static weak reference rather than an intent
      // extra, so that reference alone does not keep the item alive.
      ChooseIconActivity.sItemInfoRef = new WeakReference<>(item);
      Intent intent = new Intent(helper.context, ChooseIconActivity.class);
      intent.putExtra("app_package", componentName.getPackageName());
      intent.putExtra("app_label", item.title);
      // The row index maps straight into the pack list, so position 2 sends the third entry; entry
      // 0 is never read on this path.
      intent.putExtra("icon_pack_package", (String) ((List) iconPacks.first).get(position));
      intent.putExtra("app_is_shortcut", isShortcut);
      // NEW_TASK lets startActivity work even when helper.context is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Only row 1 also gets the list of launchable packages. The list is not deduplicated, so a
      // package with several launchable activities appears once per activity.
      if (position == 1) {
        // Pass the package names of all launchable activities for the current user.
        ArrayList<String> list = new ArrayList<>();
        for (LauncherActivityInfo info :
            LauncherAppsCompat.getInstance(helper.context)
                .getActivityList(null, android.os.Process.myUserHandle())) {
          list.add(info.getComponentName().getPackageName());
        }
        intent.putExtra("default_apps_infos", list);
      }
      helper.context.startActivity(intent);
    }
  }
}
