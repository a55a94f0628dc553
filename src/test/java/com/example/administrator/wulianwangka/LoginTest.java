package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void adminLogsInAndSeesTheHomeCounts() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        waitForText(main.findViewById(android.R.id.content), R.id.rukushu_text, "8");
        assertEquals("2", ((TextView) main.findViewById(R.id.chaoliuchang_text)).getText().toString());
    }
}
