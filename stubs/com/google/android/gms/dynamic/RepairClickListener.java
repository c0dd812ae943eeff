// Stand-in for Google Play services' button that lets the user repair a missing map service.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

final class RepairClickListener implements View.OnClickListener {

    private final Context context;

    RepairClickListener(Context context, int status)
    {
        this.context = context;
    }

    public void onClick(View view)
    {
        // The app's settings page is where the user can act on the status shown beside the button.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
