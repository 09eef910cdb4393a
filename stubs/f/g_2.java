// Stand-in for the renamed androidx.appcompat.app.AppCompatActivity.
package f;

import androidx.appcompat.app.AppCompatActivity;

public class g_2 extends AppCompatActivity {
}
