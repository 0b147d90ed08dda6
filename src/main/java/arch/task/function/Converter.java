package arch.task.function;

public interface Converter<I, O> {

    O apply(I i);
}
