/*
 * Maps JS interface names to native handlers in one shared HashMap. register and registerAll add
 * entries, and a repeated name replaces the earlier handler. dispatch runs the handler for a name
 * with a JSON object and ignores unknown names.
 */
package app.manager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.bridge.NativeCallbackHandler;

/**
 * JavaScript接口处理器注册表
 * 单例模式，管理所有JS接口的注册和分发
 */
public class JsHandlerRegistry {
    private static JsHandlerRegistry instance;
    private Map<String, NativeCallbackHandler> handlers;
    
    private JsHandlerRegistry() {
        handlers = new HashMap<>();
    }
    
    public static JsHandlerRegistry getInstance() {
        if (instance == null) {
            synchronized (JsHandlerRegistry.class) {
                if (instance == null) {
                    instance = new JsHandlerRegistry();
                }
            }
        }
        return instance;
    }
    
    /**
     * 注册JS接口处理器
     * @param eiName 接口名称
     * @param handler 处理器实现
     */
    public void register(String eiName, NativeCallbackHandler handler) {
        handlers.put(eiName, handler);
    }
    
    /**
     * 分发JS调用到对应的处理器
     * @param eiName 接口名称
     * @param jsonObject JSON参数
     */
    public void dispatch(String eiName, JSONObject jsonObject) {
        NativeCallbackHandler handler = handlers.get(eiName);
        if (handler != null) {
            handler.handleJson(jsonObject);
        }
    }
    
    /**
     * 批量注册处理器
     */
    public void registerAll(Map<String, NativeCallbackHandler> builtInHandlers) {
        // putAll overwrites entries with the same name, so whichever of register or registerAll
        // runs last wins.
        handlers.putAll(builtInHandlers);
    }
    
    /**
     * 获取处理器Map（用于设置到EgretNativeAndroid）
     */
    public Map<String, NativeCallbackHandler> getHandlers() {
        // The internal map itself is returned, not a copy, so EgretGameManager iterates the live
        // registry and any change a caller makes affects later dispatches.
        return handlers;
    }
}
