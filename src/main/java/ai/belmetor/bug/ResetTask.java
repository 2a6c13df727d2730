/*
 * Runs one of two reset jobs chosen by kind: kind 0 clears bugs_table and resets a stored flag,
 * any other kind passes a new ie.j_2(1) to i_2.d.
 */
package ai.belmetor.bug;

import android.content.SharedPreferences;

import app.fallback.c_2;

import app.holder2.i_2;

public final class ResetTask
implements zc.a_2 {
    public final int kind;

    public ResetTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((u3.b_2) ly0.e_2.b()).getClass();
                c_2 database = c_2.u();
                // A null database skips the table clear but the preference step below still runs;
                // q() sits in finally so it runs even when n or G throws.
                if (database != null) {
                    database.l();
                    try {
                        database.n("bugs_table", null, null);
                        database.G();
                    } finally {
                        database.q();
                    }
                }
                io.talbelia.internal.functions.d_2.w().getClass();
                if (r4.c_2.f() != null) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) r4.c_2.f().c;
                    if (editor != null) {
                        editor.putBoolean("ib_first_run_after_updating_encryptor", false);
                        // apply() writes the preference asynchronously and reports no failure.
                        editor.apply();
                    }
                }
                return;
            }
            default: {
                i_2 instance = i_2.a_3;
                i_2.d(new ie.j_2(1));
                return;
            }
        }
    }
}
