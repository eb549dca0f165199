/*
 * Declares contact search. The Presenter takes a RequestSearchContacts, and the Model returns an
 * Observable of BaseEntity wrapping SearchContactsDataEntity from a String body. The View receives
 * a List of ContactEntity, an error message or an empty-view call.
 */
package com.telsaria.quickacting.contract.contacts;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.RequestSearchContacts;
import com.telsaria.quickacting.entity.contacts.SearchContactsDataEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContactsContract {

    interface View extends BaseView {
        void searchContactsSucc(List<ContactEntity> data);

        void searchContactsError(String msg);

        void showEmptyView();
    }

    interface Presenter {
        void searchContacts(RequestSearchContacts content);
    }

    interface Model {
        Observable<BaseEntity<SearchContactsDataEntity>> searchContacts(String json);
    }

}
