/*
 * Confirmation dialog with the same behavior as Dialog_backpress but the lybackpress2 layout,
 * which must use the same button3 and button4 ids. Continue dismisses the dialog, and exit casts
 * the stored context to an Activity and finishes it, so callers must pass an Activity.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.Dialogs_Package;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import valbenix.employee_idcard.businesscardmaker_logomaker.R;

public class Dialog_backpress2 extends Dialog {

    Button btn_continue,btn_exit;
    Context context;

    public Dialog_backpress2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lybackpress2);

        btn_continue = findViewById(R.id.button3);
        btn_exit = findViewById(R.id.button4);


        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes just this dialog; the activity underneath keeps running.
                Dialog_backpress2.this.dismiss();
            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });

    }
}
