package org.cocos2dx.cpp;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

/**
 * Keeps the Firebase handles that guild features use. FireBase.fnCreate calls InitGuild.
 */
public class Guild {

    private AppActivity m_AppActivity = null;
    private FirebaseFunctions m_Functions = null;
    private DatabaseReference m_DataBase = null;
    private FirebaseFirestore m_FireStore = null;

    //길드 초기화
    public void InitGuild(AppActivity _appActivity, FirebaseFunctions _functions, DatabaseReference _dataBase, FirebaseFirestore _fireStore)
    {
        m_AppActivity = _appActivity;
        m_Functions = _functions;
        m_DataBase = _dataBase;
        m_FireStore = _fireStore;
    }
}
