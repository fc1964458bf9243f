package com.belrorex.algaskalkulators2.callbacks;

public interface CallbackInterface {
}
