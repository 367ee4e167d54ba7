/*
 * Settings screen whose rows each start another screen, plus a contact row that opens an email
 * chooser prefilled with device details. The layout is inflated in onCreateView. The rows are
 * wired and the coin label is found in onViewCreated. onResume then refreshes the label from the
 * "coins" value in the "hold" preferences, so the total shown follows whatever was last stored
 * there, such as the copy written by the home callback handler.
 */
package app.earn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;
import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;
import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.ReferActivity;
import com.cyrinex.earnmoney.solarearn.UserID;
import com.cyrinex.earnmoney.solarearn.VersionActivity;
import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class SettingsFragment extends androidx.fragment.app.Fragment {

    /**
     * Found in onViewCreated and written on each onResume. It is null before the view exists.
     */
    public TextView totalCoinsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.setting, container, false);
    }

    @Override
    public void onResume() {
        // marks the lifecycle call as handled by the base fragment
        super.onResume();

        // Defaults to 0 when the "hold" file has no "coins" key yet, so the label shows 0 until a
        // total is stored there.
        final int coinsValue = requireActivity().getSharedPreferences("hold", Context.MODE_PRIVATE).getInt("coins", 0);
        // totalCoinsView is assigned in onViewCreated, so this relies on onViewCreated having run before onResume.
        totalCoinsView.setText(String.valueOf(coinsValue));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        totalCoinsView= view.findViewById(R.id.totalCoins);

        final LinearLayout inviteFriends = view.findViewById(R.id.invite_friends);
        // Each row listener calls requireActivity, which throws if the fragment is detached when
        // the click arrives.
        inviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(requireActivity(), ReferActivity.class);
                startActivity(intent);
            }
        });

        final LinearLayout inviteEarnings = view.findViewById(R.id.refer_Earnings);
        inviteEarnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent invite = new Intent(requireActivity(), InviteEarnings.class);
                startActivity(invite);
            }
        });

        final LinearLayout appVersion = view.findViewById(R.id.version);
        appVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), VersionActivity.class);
                startActivity(intent);
            }
        });

        final LinearLayout contactUs = view.findViewById(R.id.contactUs);
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both start as null. If the package lookup throws NameNotFoundException, the
                // catch leaves appDescription null, so the email opens with no body text.
                String versionName = null;
                String appDescription = null;
                try {
                    PackageInfo pinfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
                    versionName = pinfo.versionName;

                     // Two leading newlines put the device block below an empty area at the top of
                     // the body. Build supplies the OS release, brand, model and manufacturer, and
                     // versionName comes from the package lookup above.
                     appDescription = "\n" + "\n" + "............................" + "\n" +
                            "Please don't remove this information" + "\n" +
                            " Device OS: Android "  + "\n" +
                            " Device Os version: " + Build.VERSION.RELEASE + "\n" +
                            " App Version: " + versionName + "\n" +
                            " Device Brand: " + Build.BRAND + "\n" +
                            " Device Model: " + Build.MODEL + "\n" +
                            " Device Manufacturer: " + Build.MANUFACTURER;
                } catch (PackageManager.NameNotFoundException e) {
                }

                // ACTION_SENDTO with a bare mailto: URI matches only apps that handle mailto
                // links. The chooser asks the user to pick one on every click.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

                email.putExtra(Intent.EXTRA_SUBJECT, "Query from SolarEarn");

                email.putExtra(Intent.EXTRA_TEXT, appDescription);
                startActivity(Intent.createChooser(email, "Email via"));
            }
        });

        final LinearLayout privacyPolicy = view.findViewById(R.id.privacyPolicy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), PrivacyPolicy.class);
                startActivity(intent);

            }
        });

        final LinearLayout userId = view.findViewById(R.id.userId);
        userId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), UserID.class);
                startActivity(intent);

            }
        });

        final LinearLayout withdraw = view.findViewById(R.id.withdraw);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), WithdrawActivity.class);
                startActivity(intent);
            }
        });
    }
}
