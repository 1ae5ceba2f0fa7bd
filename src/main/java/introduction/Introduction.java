package introduction;

import android.os.Bundle;
import android.widget.Button;

import com.map.compass.app.BaseActivity;
import com.map.compass.app.R;

/**
 * A short page on what the app does. OK ends it with RESULT_OK, which on the first start makes
 * the map screen open the settings (request 3).
 */
public class Introduction extends BaseActivity {

    private Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        okBtn = findViewById(R.id.intro_ok_btn);
        okBtn.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
