/*
 * Shares the open news item by email: it builds a plain-text send intent from the fragment's
 * detailTitle and detailDescription and hands it to a system chooser.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.view.View;

import utils.Globarvar;

class EmailShareListener implements View.OnClickListener
{
    final NewsFragment owner;
    EmailShareListener(NewsFragment newsFragment)
    {
        this.owner = newsFragment;
    }

    @Override
    public void onClick(View v)
    {
        String text = owner.detailDescription;
        // The share message and URL are joined with no separator, after a blank line.
        String body = " \n" + text + "\n\n" + Globarvar.shareMessage + Globarvar.shareUrl;
        final Intent email = new Intent(android.content.Intent.ACTION_SEND);

        email.setType("text/plain");
        email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "[Harbor Homes Mobile App] " + owner.detailTitle);
        email.putExtra(android.content.Intent.EXTRA_TEXT, body);
        owner.startActivity(Intent.createChooser(email, "Send Email"));
    }
}
